package app.history;

import app.data.converters.DateRangeDates;

import com.dalrimex.smokinglog.models.DateRange;

import qh.p0_2;
import qh.y_2;

/**
 * Runs for each emitted includeToday flag. It rebuilds the dates from that flag and the range
 * currently held in dateRange, then publishes them.
 */
public final class IncludeTodayCollector extends wg.h_2 implements ch.p_2 {
    public boolean includeToday;
    public final HistoryViewModel viewModel;

    @Override
    public final Object d(Object obj, Object obj2) {
        IncludeTodayCollector includeTodayCollector = (IncludeTodayCollector) l(((Boolean) obj).booleanValue(), (ug.d_2) obj2);
        rg.i_2 unit = rg.i_2.a;
        includeTodayCollector.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object obj, ug.d_2 continuation) {
        // Each emission gets a fresh instance, so the unboxed flag belongs to this run only.
        IncludeTodayCollector includeTodayCollector = new IncludeTodayCollector(this.viewModel, continuation);
        includeTodayCollector.includeToday = ((Boolean) obj).booleanValue();
        return includeTodayCollector;
    }

    @Override
    public final Object o(Object obj) {
        vg.a_2 coroutineSingletons = vg.a_2.COROUTINE_SUSPENDED;
        jd.g_2.M(obj);
        boolean z = this.includeToday;
        HistoryViewModel historyViewModel = this.viewModel;
        y_2 datesFlow = (y_2) historyViewModel.dates.getValue();
        DateRange dateRange = (DateRange) ((p0_2) (y_2) historyViewModel.dateRange.getValue()).getValue();
        DateRangeDates dates = HistoryViewModel.buildDates(historyViewModel, dateRange, z);
        ((p0_2) datesFlow).j(dates);
        return rg.i_2.a;
    }

    public IncludeTodayCollector(HistoryViewModel historyViewModel, ug.d_2 continuation) {
        super(2, continuation);
        this.viewModel = historyViewModel;
    }
}
