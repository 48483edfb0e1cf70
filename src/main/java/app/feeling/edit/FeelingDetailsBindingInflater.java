package app.feeling.edit;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdLayout;
import com.dalrimex.widgets.LoadingView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding.BannerAdBinding;
import app.binding.FabListBinding;
import app.toolbar.ToolbarBinding;

import kotlin.jvm.functions.Function0;

/**
 * Inflates activity_feeling_details for the feeling details screen's lazy view binding. In the
 * binding, fab is the save button, coordinatorLayout the content layout, searchField the text of
 * the feeling, stateBinding the banner ad footer, footerLayout the emoji layout and titleView the
 * emoji.
 */
public final class FeelingDetailsBindingInflater implements Function0<FabListBinding> {

    public final Activity activity;

    public FeelingDetailsBindingInflater(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final FabListBinding invoke() {
        View view = activity.getLayoutInflater().inflate(R.layout.activity_feeling_details, null, false);
        int missingId = R.id.button_save;
        bind: {
            FloatingActionButton saveButton = ViewBindings.findChildViewById(view, R.id.button_save);
            if (saveButton == null) break bind;
            missingId = R.id.content_layout;
            CoordinatorLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
            if (contentLayout == null) break bind;
            missingId = R.id.edit_text_string;
            EditText stringEditText = ViewBindings.findChildViewById(view, R.id.edit_text_string);
            if (stringEditText == null) break bind;
            missingId = R.id.footer_layout;
            BannerAdLayout bannerAdLayout = ViewBindings.findChildViewById(view, R.id.footer_layout);
            if (bannerAdLayout == null) break bind;
            missingId = R.id.layout_emoji;
            LinearLayout emojiLayout = ViewBindings.findChildViewById(view, R.id.layout_emoji);
            if (emojiLayout == null) break bind;
            // layout_string is required but not kept in the binding.
            missingId = R.id.layout_string;
            if (ViewBindings.findChildViewById(view, R.id.layout_string) == null) break bind;
            missingId = R.id.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(view, R.id.loading_view);
            if (loadingView == null) break bind;
            missingId = R.id.text_view_emoji;
            AppCompatTextView emojiTextView = ViewBindings.findChildViewById(view, R.id.text_view_emoji);
            if (emojiTextView == null) break bind;
            missingId = R.id.toolbar_layout;
            View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
            if (toolbarView == null) break bind;
            return new FabListBinding((LinearLayout) view, saveButton, contentLayout, stringEditText,
                    new BannerAdBinding(bannerAdLayout, 2, bannerAdLayout), emojiLayout, loadingView, emojiTextView,
                    ToolbarBinding.bind(toolbarView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
