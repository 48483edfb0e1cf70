package app.help;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding2.MainViews;

/**
 * Binding of activity_help: the root layout (held twice, as root and as rootLayout), the bottom
 * container, the coordinator layout, the toolbar with its tabs and the page view pager.
 */
public final class ActivityHelpBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final View bottomContainer;
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final MainViews toolbarBinding;
    @NonNull public final ViewPager2 viewPager;

    public ActivityHelpBinding(@NonNull ConstraintLayout root, @NonNull View bottomContainer,
                               @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout rootLayout,
                               @NonNull MainViews toolbarBinding, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.bottomContainer = bottomContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.viewPager = viewPager;
    }
}
