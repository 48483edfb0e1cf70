package app.history;

import app.viewmodel.Companion;

import qh.y_2;

/**
 * Wires the history flows inside the given coroutine scope. The dateRange and includeToday
 * collectors both write to dates, and SummaryRefresher reacts to dates.
 */
public final class HistoryCollector extends wg.h_2 implements ch.p_2 {
    public Object scope;
    public final HistoryViewModel viewModel;

    @Override
    public final Object d(Object obj, Object obj2) {
        HistoryCollector historyCollector = (HistoryCollector) l((nh.x_2) obj, (ug.d_2) obj2);
        rg.i_2 unit = rg.i_2.a;
        historyCollector.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object obj, ug.d_2 continuation) {
        HistoryCollector historyCollector = new HistoryCollector(this.viewModel, continuation);
        historyCollector.scope = obj;
        return historyCollector;
    }

    @Override
    public final Object o(Object obj) {
        vg.a_2 coroutineSingletons = vg.a_2.COROUTINE_SUSPENDED;
        jd.g_2.M(obj);
        nh.x_2 coroutineScope = (nh.x_2) this.scope;
        Companion companion = HistoryViewModel.companion;
        HistoryViewModel historyViewModel = this.viewModel;
        // All three collectors are tied to coroutineScope, so they live exactly as long as that
        // scope.
        pe.b_2.N(pe.b_2.S((y_2) historyViewModel.dateRange.getValue(), new DateRangeChangeCollector(historyViewModel, null)), coroutineScope);
        pe.b_2.N(pe.b_2.S((y_2) historyViewModel.includeToday.getValue(), new IncludeTodayCollector(historyViewModel, null)), coroutineScope);
        pe.b_2.N(pe.b_2.S((y_2) historyViewModel.dates.getValue(), new SummaryRefresher(historyViewModel, null)), coroutineScope);
        return rg.i_2.a;
    }

    public HistoryCollector(HistoryViewModel historyViewModel, ug.d_2 continuation) {
        super(2, continuation);
        this.viewModel = historyViewModel;
    }
}
