/*
 * Lazy initializer for the history fragment's adapter, layout manager and view binding, chosen by
 * caseId. The adapter case reads the fragment's layoutManager value, so building the adapter also
 * needs the layout manager. The binding case inflates the history layout, finds each required
 * child in a fixed order and throws naming the first one absent.
 */
package app.history;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BannerAdBinding;
import app.binding.HistoryBinding;
import app.binding.ToolbarProgressBinding;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.ui.history.HistoryFragment;
import com.dalrimex.smokinglog.ui.history.HistorySummaryView;
import com.dalrimex.widgets.StateView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HistoryViewFactory extends Lambda implements Function0 {
    public final int caseId;
    public final HistoryFragment fragment;

    public HistoryViewFactory(HistoryFragment historyFragment, int i) {
        super(0);
        this.caseId = i;
        this.fragment = historyFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.caseId;
        HistoryFragment historyFragment = this.fragment;
        switch (i) {
            case 0: {
                Object obj = SummaryAdapter.PROPERTIES;
                Context contextRequireContext = historyFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
                int defaultValue = HistoryFragment.DEFAULT_VALUE;
                // The adapter is handed the same LinearLayoutManager the fragment holds, so both
                // refer to one instance.
                return new SummaryAdapter(contextRequireContext, (LinearLayoutManager) historyFragment.layoutManager.getValue());
            }
            case 1: {
                // This first call throws IllegalStateException if the fragment is not attached.
                historyFragment.requireContext();
                // A LinearLayoutManager built from a context alone lays out vertically.
                return new LinearLayoutManager(historyFragment.requireContext());
            }
            default: {
                // Inflated with no parent, so the root is not attached and no parent layout params
                // are applied.
                View viewInflate = historyFragment.getLayoutInflater().inflate(R.layout.fragment_history, null, false);
                // Tracks the id of the view being looked up, for the error message
                int missingId = R.id.history_summary_view;
                HistorySummaryView historySummaryView = (HistorySummaryView) ViewBindings.findChildViewById(viewInflate, R.id.history_summary_view);
                if (historySummaryView != null) {
                    // missingId moves forward before each lookup, so it always names the view
                    // whose lookup failed.
                    missingId = R.id.recycler_view_layout;
                    View recyclerViewLayout = ViewBindings.findChildViewById(viewInflate, R.id.recycler_view_layout);
                    if (recyclerViewLayout != null) {
                        RecyclerView recyclerView = (RecyclerView) recyclerViewLayout;
                        // The RecyclerView is passed as both the first and third argument of
                        // BannerAdBinding.
                        BannerAdBinding bannerAdBinding = new BannerAdBinding(recyclerView, 6, recyclerView);
                        missingId = R.id.state_view;
                        StateView stateView = (StateView) ViewBindings.findChildViewById(viewInflate, R.id.state_view);
                        if (stateView != null) {
                            missingId = R.id.toolbar_layout;
                            View toolbarLayout = ViewBindings.findChildViewById(viewInflate, R.id.toolbar_layout);
                            if (toolbarLayout != null) {
                                ToolbarProgressBinding toolbarBinding = ToolbarProgressBinding.bind(toolbarLayout);
                                // The inflated root is cast to CoordinatorLayout, so the layout's
                                // root must be one.
                                return new HistoryBinding((CoordinatorLayout) viewInflate, historySummaryView, bannerAdBinding, stateView, toolbarBinding);
                            }
                        }
                    }
                }
                // Reached when any lookup returns null; for example, a missing state view leaves
                // missingId at R.id.state_view, so its resource name ends the message.
                throw new NullPointerException("Missing required view with ID: " + viewInflate.getResources().getResourceName(missingId));
            }
        }
    }
}
