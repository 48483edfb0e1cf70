/*
 * Holds the views of the smoke timer screen in final, non-null fields that the constructor sets
 * once. The footer and the toolbar are held as their own nested bindings, not as plain views, so
 * their inner views are reached through those objects' fields.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.toolbar.ToolbarBinding;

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
    /**
     * A nested binding rather than a view, so the banner's views are read through footerLayout's
     * own fields.
     */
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
}
