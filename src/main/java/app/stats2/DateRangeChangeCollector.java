/*
 * Turns each DateRange the collector receives into a new date window for the totals flow, using
 * the view model's current loading flag. invoke builds a fresh instance through create, which
 * keeps the range in pendingRange, and runs invokeSuspend once with Unit. Nothing suspends, so the
 * window is stored before invoke returns.
 */
package app.stats2;

import com.dalrimex.smokinglog.models.DateRange;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.data.converters.DateRangeDates;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Publishes a fresh {@link DateRangeDates} window to the totals flow whenever the selected
 * {@link DateRange} changes.
 */
public final class DateRangeChangeCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final StatsViewModel viewModel;
    /**
     * Declared as Object and set only by create. invokeSuspend casts it to DateRange, so any other
     * type fails there with ClassCastException.
     */
    public Object pendingRange;

    public DateRangeChangeCollector(StatsViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        DateRange range = (DateRange) a1;
        Continuation completion = (Continuation) a2;
        DateRangeChangeCollector collector = (DateRangeChangeCollector) create(range, completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object arg, Continuation completion) {
        DateRangeChangeCollector collector = new DateRangeChangeCollector(this.viewModel, completion);
        collector.pendingRange = arg;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result holds a failure, throwOnFailure rethrows it, and the flow is left
        // unchanged.
        ResultKt.throwOnFailure(obj);
        DateRange range = (DateRange) this.pendingRange;
        StatsViewModel viewModel = this.viewModel;
        Flow flow = (Flow) viewModel.totalsFlow.getValue();
        // This mirrors ChartFlagCollector. Here the range comes from the emission and the boolean
        // from isLoading, whereas that collector takes the flag from the emission and the range
        // from the view model.
        DateRangeDates value = StatsViewModel.buildDateWindow(viewModel, range, viewModel.isLoading());
        ((MutableStateFlow) flow).setValue(value);
        return Unit.INSTANCE;
    }
}
