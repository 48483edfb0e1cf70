package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.toolbar.ToolbarBinding;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdLayout;
import com.dalrimex.widgets.ButtonBarLayout;
import com.dalrimex.widgets.StateView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding of activity_smoke_timer: the cancel (first) and stop (second) buttons, the banner ad
 * footer, the progress of the timer, its text, the state view and the toolbar.
 */
public final class SmokeTimerBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final Button firstButton;
    @NonNull public final Button secondButton;
    @NonNull public final BannerAdBinding footerLayout;
    @NonNull public final LinearProgressIndicator timerProgress;
    @NonNull public final StateView stateView;
    @NonNull public final TextView timerText;
    @NonNull public final ToolbarBinding toolbarLayout;

    public SmokeTimerBinding(@NonNull LinearLayout root, @NonNull Button firstButton, @NonNull Button secondButton,
                             @NonNull BannerAdBinding footerLayout, @NonNull LinearProgressIndicator timerProgress,
                             @NonNull StateView stateView, @NonNull TextView timerText,
                             @NonNull ToolbarBinding toolbarLayout) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.footerLayout = footerLayout;
        this.timerProgress = timerProgress;
        this.stateView = stateView;
        this.timerText = timerText;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Inflates activity_smoke_timer. A missing view throws NullPointerException naming the first
     * view the layout lacks; button_bar_layout and coordinator_layout are required but not kept.
     */
    @NonNull
    public static SmokeTimerBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_smoke_timer, null, false);
        int missingId = R.id.button_bar_layout;
        bind: {
            if ((ButtonBarLayout) ViewBindings.findChildViewById(view, R.id.button_bar_layout) == null) break bind;
            missingId = R.id.button_cancel_timer;
            Button cancelButton = (Button) ViewBindings.findChildViewById(view, R.id.button_cancel_timer);
            if (cancelButton == null) break bind;
            missingId = R.id.button_stop_timer;
            Button stopButton = (Button) ViewBindings.findChildViewById(view, R.id.button_stop_timer);
            if (stopButton == null) break bind;
            missingId = R.id.coordinator_layout;
            if ((CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coordinator_layout) == null) break bind;
            missingId = R.id.footer_layout;
            View footerView = ViewBindings.findChildViewById(view, R.id.footer_layout);
            if (footerView == null) break bind;
            BannerAdLayout bannerAdLayout = (BannerAdLayout) footerView;
            BannerAdBinding footerBinding = new BannerAdBinding(bannerAdLayout, 2, bannerAdLayout);
            missingId = R.id.progress_indicator_use_default;
            LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view,
                    R.id.progress_indicator_use_default);
            if (progressIndicator == null) break bind;
            LinearLayout rootLayout = (LinearLayout) view;
            missingId = R.id.state_view;
            StateView stateView = (StateView) ViewBindings.findChildViewById(view, R.id.state_view);
            if (stateView == null) break bind;
            missingId = R.id.text_view_duration;
            TextView durationText = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_duration);
            if (durationText == null) break bind;
            missingId = R.id.toolbar_layout;
            View toolbarView = ViewBindings.findChildViewById(view, R.id.toolbar_layout);
            if (toolbarView == null) break bind;
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
            return new SmokeTimerBinding(rootLayout, cancelButton, stopButton, footerBinding, progressIndicator,
                    stateView, durationText, toolbarBinding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
