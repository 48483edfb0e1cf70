package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.widgets.StateView;

import app.chart.ChartBinding;
import app.toolbar.ToolbarBinding;

/**
 * Groups a dashboard rows binding, a ChartBinding stored as fabBinding, a state view and a toolbar
 * under a coordinator layout. All fields are final and set once.
 */
public final class CoordinatorStateFabBinding {
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final DashboardRowsBinding contentBinding;
    @NonNull public final ChartBinding fabBinding;
    @NonNull public final StateView stateView;
    @NonNull public final ToolbarBinding toolbarBinding;

    public CoordinatorStateFabBinding(@NonNull CoordinatorLayout coordinatorLayout,
                                      @NonNull DashboardRowsBinding contentBinding,
                                      @NonNull ChartBinding fabBinding, @NonNull StateView stateView,
                                      @NonNull ToolbarBinding toolbarBinding) {
        this.coordinatorLayout = coordinatorLayout;
        this.contentBinding = contentBinding;
        this.fabBinding = fabBinding;
        this.stateView = stateView;
        this.toolbarBinding = toolbarBinding;
    }

    /** Inflates fragment_dashboard without a parent. A missing view throws NullPointerException naming its ID. */
    @NonNull
    public static CoordinatorStateFabBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_dashboard, null, false);
        ChartBinding chart = new ChartBinding(DashboardRowsBinding.find(root, R.id.chart),
                DashboardRowsBinding.find(root, R.id.legend), DashboardRowsBinding.find(root, R.id.text_view_upper_left));
        return new CoordinatorStateFabBinding((CoordinatorLayout) root, DashboardRowsBinding.bind(root), chart,
                DashboardRowsBinding.find(root, R.id.state_view), ToolbarBinding.bind(DashboardRowsBinding.find(root, R.id.toolbar_layout)));
    }
}
