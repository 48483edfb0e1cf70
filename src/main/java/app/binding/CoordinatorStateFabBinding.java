/*
 * Stores the views of a coordinator screen: a DashboardRowsBinding content area, a ChartBinding
 * held as fabBinding, a state view and a toolbar binding. Each is a final public field set only by
 * the constructor, so pointing at views from another layout takes a new instance rather than
 * reassignment.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.widgets.StateView;

import app.chart.ChartBinding;
import app.toolbar.ToolbarBinding;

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
}
