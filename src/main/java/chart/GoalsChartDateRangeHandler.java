/*
 * Coroutine step that receives a DateRange, converts it with the view model's toDateRangeDates and
 * stores the result in the MutableStateFlow behind dateRangeDatesFlow$delegate. invoke makes a
 * copy of the handler through create, hands it the value and runs invokeSuspend once. The body
 * never suspends, so the whole update happens within the call.
 */
package chart;

import com.dalrimex.smokinglog.models.DateRange;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;



import app.data.converters.DateRangeDates;


import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class GoalsChartDateRangeHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the argument only on copies made by create; the instance these copies come from leaves
     * it null.
     */
    public Object dateRange;
    public final ChartViewModel viewModel;

    public GoalsChartDateRangeHandler(ChartViewModel viewModel,
                                      Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        GoalsChartDateRangeHandler handler =
                (GoalsChartDateRangeHandler) create((DateRange) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value,
                                           Continuation completion) {
        GoalsChartDateRangeHandler newSourceHandler =
                new GoalsChartDateRangeHandler(this.viewModel, completion);
        newSourceHandler.dateRange = value;
        return newSourceHandler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine is resumed with a failure, before any update is made.
        ResultKt.throwOnFailure(result);
        DateRange dateRange = (DateRange)this.dateRange;
        ChartViewModel model = viewModel;
        MutableStateFlow dateRangeFlow = (MutableStateFlow) model.dateRangeDatesFlow$delegate.getValue();
        DateRangeDates dateRangeDates = model.toDateRangeDates(dateRange);
        // MutableStateFlow drops a value equal to its current one, so re-sending the same dates
        // does not notify collectors.
        dateRangeFlow.setValue(dateRangeDates);
        return Unit.INSTANCE;
    }
}
