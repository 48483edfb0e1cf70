/*
 * Coroutine body that wires the history view model's state flows together in the given scope. It
 * launches three collectors: changes to the date range or the include-today flag rebuild the dates
 * value, and each dates value starts a SummaryRefresher run. launchIn returns at once, so this
 * body ends immediately while the collectors live as long as the scope.
 */
package app.history;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HistoryCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final HistoryViewModel viewModel;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HistoryCollector historyCollector = (HistoryCollector) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        historyCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        HistoryCollector historyCollector = new HistoryCollector(this.viewModel, continuation);
        historyCollector.scope = obj;
        return historyCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        HistoryViewModel historyViewModel = this.viewModel;
        // A StateFlow hands its current value to a new collector, so this also runs once for the
        // initial range.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((MutableStateFlow) historyViewModel.dateRange.getValue(), new DateRangeChangeCollector(historyViewModel, null)), coroutineScope);
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((MutableStateFlow) historyViewModel.includeToday.getValue(), new IncludeTodayCollector(historyViewModel, null)), coroutineScope);
        // The two collectors above write here; StateFlow skips a value equal to the current one,
        // so a change that yields the same dates triggers no refresh.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach((MutableStateFlow) historyViewModel.dates.getValue(), (dates, c) -> new SummaryRefresher((app.data.converters.DateRangeDates) dates, historyViewModel).run(c)), coroutineScope);
        return Unit.INSTANCE;
    }

    public HistoryCollector(HistoryViewModel historyViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = historyViewModel;
    }
}
