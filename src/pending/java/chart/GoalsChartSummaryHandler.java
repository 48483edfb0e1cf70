package chart;

import continuation.ContinuationHandle;

import core.UnitValue;

import coroutines.SuspendBlock;

import datasource.SummaryDataSource;

import app.data.converters.DateRangeDates;

import flows.FlowState;
import flows.MutableFlow;

import operators.Combiner;

import results.ResultChecks;

import suspension.SuspendMarker;

/**
 * Suspend block run for each DateRangeDates value. It rebuilds the chart parameters with the new
 * dates and emits them on the chartParameters flow.
 */
public final class GoalsChartSummaryHandler extends SuspendBlock implements Combiner {
    public Object summary;
    public final ChartViewModel viewModel;

    public GoalsChartSummaryHandler(ChartViewModel viewModel,
                                    ContinuationHandle continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object combine(Object o, Object o1) {
        GoalsChartSummaryHandler handler =
                (GoalsChartSummaryHandler) create((DateRangeDates) o, (ContinuationHandle) o1);
        UnitValue unit = UnitValue.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ContinuationHandle create(Object obj,
                                           ContinuationHandle completion) {
        GoalsChartSummaryHandler newSourceHandler =
                new GoalsChartSummaryHandler(this.viewModel, completion);
        // The new instance reads this field in invokeSuspend.
        newSourceHandler.summary = obj;
        return newSourceHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure; combine always passes UnitValue.
        ResultChecks.throwOnFailure(result);
        DateRangeDates dateRangeDates = (DateRangeDates)this.summary;
        SummaryDataSource dataSource = ChartViewModel.Companion;
        ChartViewModel model = viewModel;
        MutableFlow stateFlow = (MutableFlow) model.chartParameters.getValue();
        // Passes the new dates with null for the goal type and the value 2.
        ChartParameters chartParameters = ChartViewModel.createChartParameters(model, dateRangeDates,
                null, 2);
        ((FlowState) stateFlow).emit(chartParameters);
        return UnitValue.INSTANCE;
    }
}
