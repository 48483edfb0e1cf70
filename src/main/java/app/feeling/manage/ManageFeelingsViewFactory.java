/*
 * Builds lazily created objects for the feelings-management activity as a no-argument Kotlin
 * function. Index 0 yields a settings lifecycle object bound to the activity. Any other index
 * inflates the activity layout and checks in turn for the content layout, footer, recycler view,
 * state view and toolbar, wrapping them in a single binding. If any of these is absent, it throws
 * naming the missing view.
 */
package app.feeling.manage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BannerAdBinding;
import app.binding.StateListBinding;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.ads.BannerAdLayout;
import com.dalrimex.smokinglog.ui.feeling.manage.ManageFeelingsActivity;
import com.dalrimex.smokinglog.ui.feeling.manage.ManageFeelingsSettings$Lifecycle;
import com.dalrimex.widgets.StateView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.toolbar.ToolbarBinding;

import helpers.AndroidHelpers;

public final class ManageFeelingsViewFactory extends Lambda implements Function0 {
    // Selects whether this instance creates the settings lifecycle or the view binding
    public final int which;
    public final ManageFeelingsActivity activity;

    public ManageFeelingsViewFactory(ManageFeelingsActivity activity, int i) {
        super(0);
        this.which = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Only index 0 is singled out; every other value takes the layout-binding branch.
        switch (this.which) {
            case 0:
                return new ManageFeelingsSettings$Lifecycle(this.activity);
            default:
                // The layout is inflated with no parent and without attaching, so the caller
                // decides where the root view goes.
                View inflate = this.activity.getLayoutInflater().inflate(R.layout.activity_manage_feelings, null, false);
                // The variable holds the id currently being looked up; when a lookup fails, it
                // names the missing view in the exception, e.g. a missing footer leaves it at
                // R.id.footer_layout.
                int i = R.id.content_layout;
                // The content layout must exist but is not kept in the binding.
                if ((CoordinatorLayout) AndroidHelpers.findViewByIdInChildren(inflate, R.id.content_layout) != null) {
                    i = R.id.footer_layout;
                    View footerView = AndroidHelpers.findViewByIdInChildren(inflate, R.id.footer_layout);
                    if (footerView != null) {
                        BannerAdLayout bannerAdLayout = (BannerAdLayout) footerView;
                        BannerAdBinding bannerAdBinding = new BannerAdBinding(bannerAdLayout, 2, bannerAdLayout);
                        i = R.id.recycler_view_layout;
                        View recyclerViewLayout = AndroidHelpers.findViewByIdInChildren(inflate, R.id.recycler_view_layout);
                        if (recyclerViewLayout != null) {
                            RecyclerView recyclerView = (RecyclerView) recyclerViewLayout;
                            BannerAdBinding bannerAdBinding2 = new BannerAdBinding(recyclerView, 6, recyclerView);
                            // The cast requires the layout's root to be a LinearLayout.
                            LinearLayout linearLayout = (LinearLayout) inflate;
                            i = R.id.state_view;
                            StateView stateView = (StateView) AndroidHelpers.findViewByIdInChildren(inflate, R.id.state_view);
                            if (stateView != null) {
                                i = R.id.toolbar_layout;
                                View toolbarView = AndroidHelpers.findViewByIdInChildren(inflate, R.id.toolbar_layout);
                                if (toolbarView != null) {
                                    // Reached only when all five views were found.
                                    return new StateListBinding(linearLayout, bannerAdBinding, bannerAdBinding2, stateView, ToolbarBinding.bind(toolbarView));
                                }
                            }
                        }
                    }
                }
                // Reached whenever a lookup returned null.
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
