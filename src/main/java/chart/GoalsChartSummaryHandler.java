/*
 * Coroutine step that receives DateRangeDates and rebuilds the chart parameters from them through
 * ChartViewModel.createChartParameters. The result goes into the MutableStateFlow behind
 * chartParameters$delegate. invoke makes a copy through create, gives it the value and runs the
 * non-suspending body once, returning Unit.
 */
package chart;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;



import app.data.converters.DateRangeDates;


import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class GoalsChartSummaryHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only on the copy that create returns, and read back in invokeSuspend.
     */
    public Object dates;
    public final ChartViewModel viewModel;

    public GoalsChartSummaryHandler(ChartViewModel viewModel,
                                    Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        GoalsChartSummaryHandler handler =
                (GoalsChartSummaryHandler) create((DateRangeDates) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value,
                                           Continuation completion) {
        GoalsChartSummaryHandler newSourceHandler =
                new GoalsChartSummaryHandler(this.viewModel, completion);
        newSourceHandler.dates = value;
        return newSourceHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume rethrows here, before the dates are read.
        ResultKt.throwOnFailure(result);
        DateRangeDates dateRangeDates = (DateRangeDates)this.dates;
        ChartViewModel model = viewModel;
        MutableStateFlow stateFlow = (MutableStateFlow) model.chartParameters$delegate.getValue();
        // Fills the dates slot and leaves the goal type null, the reverse of
        // GoalsChartTypeHandler. The last argument also differs: 2 here, 1 there.
        ChartParameters chartParameters = ChartViewModel.createChartParameters(model, dateRangeDates,
                null, 2);
        stateFlow.setValue(chartParameters);
        return Unit.INSTANCE;
    }
}
