package chart;

import androidx.lifecycle.AndroidViewModel;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.GoalType;
import com.google.android.gms.internal.play_billing.e0_2;

import app.prefs.ServiceLocator;

import ld.b1_2;

import qh.p0_2;
import qh.q0_2;
import qh.y_2;

/**
 * Creates the lazily initialised flows and status colors of a {@link ChartViewModel}.
 */
public final class ChartFlowSupplier extends dh.g_2 implements ch.a_2 {
    public final int creationContext;
    public final ChartViewModel viewModel;

    /**
     * @param viewModel The owning view model.
     * @param creationContext Selects what {@link #b()} creates.
     */
    public ChartFlowSupplier(ChartViewModel viewModel, int creationContext) {
        super(0);
        this.creationContext = creationContext;
        this.viewModel = viewModel;
    }

    @Override
    public final Object b() {
        // Cases 0 to 3 go through createFlow, which switches on the same value again; any other
        // value builds the status colors.
        return switch (this.creationContext) {
            case 0 ->  this.createFlow();
            case 1 ->  this.createFlow();
            case 2 ->  this.createFlow();
            case 3 ->  this.createFlow();
            default -> {
                AndroidViewModel viewModel = this.viewModel;
                // The color order is green, yellow, red.
                yield b1_2.t(
                        new Integer[]{e0_2.z(viewModel
                                .e(), R.color.dalrimex_green_primary),
                                e0_2.z(viewModel
                                        .e(), R.color.dalrimex_yellow_primary),
                                e0_2.z(viewModel
                                        .e(), R.color.dalrimex_red_primary)});
            }
        };
    }

    public final y_2 createFlow() {
        ChartViewModel this$0 = viewModel;
        // 0 gives chart parameters from the current range and goal type (defaults 3 sets both
        // bits), 1 the stored date range, 2 the dates of the range flow's current value, and any
        // other value the stored goal type.
        return switch(creationContext){
            case 0 ->
                q0_2.a(ChartViewModel.createChartParameters(this$0, null, null, 3));
            case 1 ->
                q0_2.a((DateRange) ((GoalsChartSettings) ServiceLocator.ofViewModel(this$0, GoalsChartSettings.class)).getEnum("goals_chart_date_range", GoalsChartSettings.defaultDateRange));
            // This reads dateRangeFlow$delegate, so that delegate must be assigned before this
            // flow is created.
            case 2 ->
                q0_2.a(this$0.toDateRangeDates((DateRange) ((p0_2) (y_2) this$0.dateRangeFlow$delegate.getValue()).getValue()));
            default ->
                q0_2.a((GoalType) ((GoalsChartSettings) ServiceLocator.ofViewModel(this$0, GoalsChartSettings.class)).getEnum("goals_chart_goal_type", GoalsChartSettings.defaultGoalType));
        };
    }
}
