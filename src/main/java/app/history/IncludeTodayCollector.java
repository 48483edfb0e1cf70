/*
 * Runs once for each include-today flag emitted by the view model: it rebuilds the dates from the
 * current date range and the new flag and writes them to the dates state flow.
 * DateRangeChangeCollector handles the other input the same way, so changing either yields a new
 * dates value.
 */
package app.history;

import app.data.converters.DateRangeDates;

import com.dalrimex.smokinglog.models.DateRange;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IncludeTodayCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public boolean includeToday;
    public final HistoryViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a non-null Boolean; it is unboxed here and again in create, and a null fails
        // with a NullPointerException.
        IncludeTodayCollector includeTodayCollector = (IncludeTodayCollector) create(((Boolean) obj).booleanValue(), (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        includeTodayCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        IncludeTodayCollector includeTodayCollector = new IncludeTodayCollector(this.viewModel, continuation);
        // The flag is kept on the new instance so invokeSuspend reads it instead of its argument.
        includeTodayCollector.includeToday = ((Boolean) obj).booleanValue();
        return includeTodayCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean includeToday = this.includeToday;
        HistoryViewModel historyViewModel = this.viewModel;
        MutableStateFlow datesFlow = (MutableStateFlow) historyViewModel.dates.getValue();
        // The range is read at this moment, pairing the new flag with whichever range is current.
        DateRange dateRange = (DateRange) ((MutableStateFlow) historyViewModel.dateRange.getValue()).getValue();
        DateRangeDates dates = HistoryViewModel.buildDates(historyViewModel, dateRange, includeToday);
        ((MutableStateFlow) datesFlow).setValue(dates);
        return Unit.INSTANCE;
    }

    public IncludeTodayCollector(HistoryViewModel historyViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = historyViewModel;
    }
}
