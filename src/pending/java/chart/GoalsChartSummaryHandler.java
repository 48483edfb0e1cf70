package chart;

import continuation.ContinuationHandle;

import kotlin.Unit;

import coroutines.SuspendBlock;

import datasource.SummaryDataSource;

import app.data.converters.DateRangeDates;

import flows.FlowState;
import kotlinx.coroutines.flow.MutableStateFlow;

import operators.Combiner;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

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
        Unit unit = Unit.INSTANCE;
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
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure; combine always passes UnitValue.
        ResultKt.throwOnFailure(result);
        DateRangeDates dateRangeDates = (DateRangeDates)this.summary;
        SummaryDataSource dataSource = ChartViewModel.Companion;
        ChartViewModel model = viewModel;
        MutableStateFlow stateFlow = (MutableStateFlow) model.chartParameters.getValue();
        // Passes the new dates with null for the goal type and the value 2.
        ChartParameters chartParameters = ChartViewModel.createChartParameters(model, dateRangeDates,
                null, 2);
        ((FlowState) stateFlow).emit(chartParameters);
        return Unit.INSTANCE;
    }
}
