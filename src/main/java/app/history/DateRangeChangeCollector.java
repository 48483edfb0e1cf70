/*
 * Runs once for each date range emitted by the view model's range flow: it rebuilds the dates from
 * the new range and the current include-today flag and writes them to the dates state flow.
 * HistoryCollector attaches it with onEach, and the dates flow in turn drives the summary refresh.
 */
package app.history;

import app.data.converters.DateRangeDates;

import com.dalrimex.smokinglog.models.DateRange;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DateRangeChangeCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object dateRange;
    public final HistoryViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets a fresh instance bound to that range via create, which is then run
        // straight away; the body has no suspension point, so the call finishes before returning
        // Unit.
        DateRangeChangeCollector dateRangeChangeCollector = (DateRangeChangeCollector) create((DateRange) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        dateRangeChangeCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        DateRangeChangeCollector dateRangeChangeCollector = new DateRangeChangeCollector(this.viewModel, continuation);
        dateRangeChangeCollector.dateRange = obj;
        return dateRangeChangeCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        DateRange dateRange = (DateRange) this.dateRange;
        HistoryViewModel historyViewModel = this.viewModel;
        MutableStateFlow datesFlow = (MutableStateFlow) historyViewModel.dates.getValue();
        // The flag is read at this moment, so a range change keeps whichever include-today value
        // is current.
        DateRangeDates dates = HistoryViewModel.buildDates(historyViewModel, dateRange, historyViewModel.getIncludeToday());
        ((MutableStateFlow) datesFlow).setValue(dates);
        return Unit.INSTANCE;
    }

    public DateRangeChangeCollector(HistoryViewModel historyViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = historyViewModel;
    }
}
