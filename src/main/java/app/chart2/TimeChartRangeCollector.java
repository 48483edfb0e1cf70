/*
 * Maps each emitted DateRange to its dates through the view model and publishes the result in the
 * view model's dateRangeDates flow. invoke builds a fresh copy holding the range through create
 * and runs its body at once. The body never suspends, so invoke always returns Unit.
 */
package app.chart2;

import kotlin.jvm.functions.Function2;

import com.dalrimex.smokinglog.models.DateRange;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.data.converters.DateRangeDates;

import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class TimeChartRangeCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from its first argument; invokeSuspend reads it back as a DateRange.
     */
    public Object range;

    public final ChartViewModel viewModel;

    public TimeChartRangeCollector(ChartViewModel timechartviewmodel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = timechartviewmodel;
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        // A new instance per call keeps each emitted range in its own object rather than
        // overwriting this one's field.
        TimeChartRangeCollector timeChartRangeCollector = (TimeChartRangeCollector) create((DateRange) value1, (Continuation) value2);
        Unit unit = Unit.INSTANCE;
        timeChartRangeCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object ct, Continuation paramContinuation) {
        TimeChartRangeCollector collector = new TimeChartRangeCollector(this.viewModel, paramContinuation);
        collector.range = ct;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result carries a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        DateRange dateRange = (DateRange) this.range;
        Object companion = ChartViewModel.Companion;
        MutableStateFlow source = (MutableStateFlow) this.viewModel.dateRangeDates.getValue();

        DateRangeDates rangeDates = this.viewModel.rangeDates(dateRange);

        MutableStateFlow mutableFlow = (MutableStateFlow) source;
        // A MutableStateFlow set to a value equal to its current one does not notify collectors,
        // so a repeated range yields no new emission.
        mutableFlow.setValue(rangeDates);

        return Unit.INSTANCE;
    }
}
