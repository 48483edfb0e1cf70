package app.upgrade;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.widgets.ButtonBarLayout;
import com.google.android.material.card.MaterialCardView;

import app.binding.TwoButtonBinding;
import app.menu.LicensedFeatureBinding;
import app.toolbar.ToolbarBinding;

import kotlin.jvm.functions.Function0;

/**
 * Inflates activity_upgrade for the upgrade activity's lazy view binding: buttonOne is its
 * negative button, buttonTwo its positive one, the menu binding (kind 19) holds content_layout,
 * the licensed-feature card and its text.
 */
public final class UpgradeBindingInflater implements Function0<TwoButtonBinding> {

    public final Activity activity;

    public UpgradeBindingInflater(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final TwoButtonBinding invoke() {
        View view = activity.getLayoutInflater().inflate(R.layout.activity_upgrade, null, false);
        // The button bar must be present but is not kept.
        int missingId = R.id.button_bar_layout;
        bind: {
            if ((ButtonBarLayout) ViewBindings.findChildViewById(view, R.id.button_bar_layout) == null) break bind;
            missingId = R.id.button_negative;
            Button negativeButton = ViewBindings.findChildViewById(view, R.id.button_negative);
            if (negativeButton == null) break bind;
            missingId = R.id.button_positive;
            Button positiveButton = ViewBindings.findChildViewById(view, R.id.button_positive);
            if (positiveButton == null) break bind;
            missingId = R.id.content_layout;
            View contentView = ViewBindings.findChildViewById(view, R.id.content_layout);
            if (contentView == null) break bind;
            // Views inside the content layout are reported against that layout.
            int missingContentId = R.id.card_view_licensed_feature;
            content: {
                MaterialCardView licensedFeatureCard = ViewBindings.findChildViewById(contentView, R.id.card_view_licensed_feature);
                if (licensedFeatureCard == null) break content;
                missingContentId = R.id.text_view_licensed_feature;
                TextView licensedFeatureText = ViewBindings.findChildViewById(contentView, R.id.text_view_licensed_feature);
                if (licensedFeatureText == null) break content;
                LicensedFeatureBinding contentBinding = new LicensedFeatureBinding((LinearLayout) contentView,
                        licensedFeatureCard, licensedFeatureText, 19, 0);
                missingId = R.id.toolbar_layout;
                View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
                if (toolbarView == null) break bind;
                return new TwoButtonBinding((LinearLayout) view, negativeButton, positiveButton, contentBinding,
                        ToolbarBinding.bind(toolbarView));
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(missingContentId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
