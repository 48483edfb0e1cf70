package app.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.smokinglog.ui.history.HistorySummaryView;
import com.dalrimex.widgets.StateView;

/**
 * Binds the history screen (fragment_history): the summary of the range, the list of days, the
 * state view and the toolbar with its loading bar. recyclerViewLayout is a BannerAdBinding whose
 * root is the RecyclerView itself. Built by app.history.HistoryViewFactory.
 */
public final class HistoryBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final HistorySummaryView summaryView;
    @NonNull public final BannerAdBinding recyclerViewLayout;
    @NonNull public final StateView stateView;
    @NonNull public final ToolbarProgressBinding toolbarLayout;

    public HistoryBinding(@NonNull CoordinatorLayout root, @NonNull HistorySummaryView summaryView,
                          @NonNull BannerAdBinding recyclerViewLayout, @NonNull StateView stateView,
                          @NonNull ToolbarProgressBinding toolbarLayout) {
        this.root = root;
        this.summaryView = summaryView;
        this.recyclerViewLayout = recyclerViewLayout;
        this.stateView = stateView;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }
}
