package app.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.smokinglog.widget.SummaryView;
import com.dalrimex.widgets.StateView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binds the smoke list screen (fragment_smoke_list): the smoke button, the loading bar, the list,
 * the state view, the summary and the toolbar under a coordinator layout. recyclerViewLayout is a
 * BannerAdBinding whose root is the RecyclerView itself.
 */
public final class FragmentSmokeListBinding {
    @NonNull public final CoordinatorLayout rootView;
    @NonNull public final FloatingActionButton button;
    @NonNull public final LinearProgressIndicator progressBar;
    @NonNull public final BannerAdBinding recyclerViewLayout;
    @NonNull public final StateView stateView;
    @NonNull public final SummaryView summaryView;
    @NonNull public final MaterialToolbar toolbar;

    public FragmentSmokeListBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton button,
                                    @NonNull LinearProgressIndicator progressBar,
                                    @NonNull BannerAdBinding recyclerViewLayout, @NonNull StateView stateView,
                                    @NonNull SummaryView summaryView, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.progressBar = progressBar;
        this.recyclerViewLayout = recyclerViewLayout;
        this.stateView = stateView;
        this.summaryView = summaryView;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
