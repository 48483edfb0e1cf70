/*
 * Runs once for each date range the dateRange flow emits and turns it into concrete dates. It asks
 * the view model's datesFor for the range's start and end and writes them to the dateRangeDates
 * flow, whose own collector then rebuilds the chart parameters. Each call to invoke makes a fresh
 * instance that holds the emitted range and runs it to completion without suspending.
 */
package app.chart.history;

import com.dalrimex.smokinglog.models.DateRange;

import app.data.converters.DateRangeDates;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stores the dates of each date range that is chosen.
 */
public final class DateRangeCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted DateRange, set by create before invokeSuspend reads it.
     */
    public Object dateRange;

    public final ChartViewModel viewModel;

    public DateRangeCollector(ChartViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        DateRangeCollector collector = (DateRangeCollector) create((DateRange) value, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        DateRangeCollector collector = new DateRangeCollector(viewModel, completion);
        collector.dateRange = value;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit as the result, so this does not throw on that path.
        kotlin.ResultKt.throwOnFailure(result);
        DateRange dateRange = (DateRange) this.dateRange;
        Object companion = ChartViewModel.Companion;
        ChartViewModel viewModel = this.viewModel;
        MutableStateFlow dates = (MutableStateFlow) viewModel.dateRangeDates.getValue();
        DateRangeDates dateRangeDates = viewModel.datesFor(dateRange);
        ((MutableStateFlow) dates).setValue(dateRangeDates);
        return Unit.INSTANCE;
    }
}
