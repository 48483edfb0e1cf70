/*
 * Produces, by integer code, the values behind ChartViewModel's lazy properties: codes 0 to 3 give
 * state flows for the chart parameters, the date range, its dates and the goal type, and any other
 * code gives a list of three colors. Codes 1 and 3 read stored enums from GoalsChartSettings under
 * fixed keys with their defaults. Codes 0 and 2 read the view model's date range flow, so
 * evaluating them creates that flow first if it does not exist yet.
 */
package chart;

import androidx.lifecycle.AndroidViewModel;

import com.dalrimex.SmokingLog.R;
import com.dalrimex.smokinglog.models.DateRange;
import com.dalrimex.smokinglog.models.GoalType;

import app.prefs.ServiceLocator;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the lazily initialised flows and status colors of a {@link ChartViewModel}.
 */
public final class ChartFlowSupplier extends Lambda implements Function0 {
    public final int creationContext;
    public final ChartViewModel viewModel;

    /**
     * @param viewModel The owning view model.
     * @param creationContext Selects what {@link #invoke()} creates.
     */
    public ChartFlowSupplier(ChartViewModel viewModel, int creationContext) {
        super(0);
        this.creationContext = creationContext;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return switch (this.creationContext) {
            case 0 ->  this.createFlow();
            case 1 ->  this.createFlow();
            case 2 ->  this.createFlow();
            case 3 ->  this.createFlow();
            default -> {
                AndroidViewModel viewModel = this.viewModel;
                // Colors are ordered green, yellow, red and are resolved from the application's
                // resources to color ints each time this code runs.
                yield CollectionsKt.listOf(
                        new Integer[]{androidx.core.content.ContextCompat.getColor(viewModel
                                .getApplication(), R.color.dalrimex_green_primary),
                                androidx.core.content.ContextCompat.getColor(viewModel
                                        .getApplication(), R.color.dalrimex_yellow_primary),
                                androidx.core.content.ContextCompat.getColor(viewModel
                                        .getApplication(), R.color.dalrimex_red_primary)});
            }
        };
    }

    public final MutableStateFlow createFlow() {
        ChartViewModel this$0 = viewModel;
        return switch(creationContext){
            case 0 ->
                StateFlowKt.MutableStateFlow(ChartViewModel.createChartParameters(this$0, null, null, 3));
            case 1 ->
                StateFlowKt.MutableStateFlow((DateRange) ServiceLocator.get(this$0, GoalsChartSettings.class).getEnum("goals_chart_date_range", GoalsChartSettings.defaultDateRange));
            case 2 ->
                StateFlowKt.MutableStateFlow(this$0.toDateRangeDates((DateRange) ((MutableStateFlow) this$0.dateRangeFlow$delegate.getValue()).getValue()));
            default ->
                StateFlowKt.MutableStateFlow((GoalType) ServiceLocator.get(this$0, GoalsChartSettings.class).getEnum("goals_chart_goal_type", GoalsChartSettings.defaultGoalType));
        };
    }
}
