/*
 * Collects ChartViewModel's range dates flow and writes each emitted DateRangeDates, wrapped as a
 * ChartParameters, into the chartParameters flow.
 */
package app.chart2;

import app.data.converters.DateRangeDates;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;

public final class DateRangeCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object range;
    public final ChartViewModel viewModel;

    public DateRangeCollector(ChartViewModel chartViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = chartViewModel;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        DateRangeDates dateRangeDates = (DateRangeDates) value;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        DateRangeCollector dateRangeCollector = (DateRangeCollector) create(dateRangeDates, continuation);
        Unit unit = Unit.INSTANCE;
        dateRangeCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        DateRangeCollector dateRangeCollector = new DateRangeCollector(this.viewModel, continuation);
        dateRangeCollector.range = value;
        return dateRangeCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        DateRangeDates dateRangeDates = (DateRangeDates) this.range;
        Object companion = ChartViewModel.Companion;
        MutableStateFlow flow = (MutableStateFlow) this.viewModel.chartParameters.getValue();
        // Setting a ChartParameters equal to the current one leaves the flow unchanged, so no
        // refresh follows.
        ChartParameters chartParameters = new ChartParameters(dateRangeDates);
        ((MutableStateFlow) flow).setValue(chartParameters);
        return Unit.INSTANCE;
    }
}
