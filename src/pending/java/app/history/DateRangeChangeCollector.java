package app.history;

import app.data.converters.DateRangeDates;

import com.dalrimex.smokinglog.models.DateRange;

import qh.p0_2;
import qh.y_2;

/**
 * Runs for each emitted DateRange. It rebuilds the dates from that range and the view model's
 * current includeToday, then publishes them to the dates flow.
 */
public final class DateRangeChangeCollector extends wg.h_2 implements ch.p_2 {
    public Object dateRange;
    public final HistoryViewModel viewModel;

    @Override
    public final Object d(Object obj, Object obj2) {
        DateRangeChangeCollector dateRangeChangeCollector = (DateRangeChangeCollector) l((DateRange) obj, (ug.d_2) obj2);
        rg.i_2 unit = rg.i_2.a;
        dateRangeChangeCollector.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object obj, ug.d_2 continuation) {
        // Each emission gets a fresh instance holding its own value, so runs never share
        // dateRange.
        DateRangeChangeCollector dateRangeChangeCollector = new DateRangeChangeCollector(this.viewModel, continuation);
        dateRangeChangeCollector.dateRange = obj;
        return dateRangeChangeCollector;
    }

    @Override
    public final Object o(Object obj) {
        vg.a_2 coroutineSingletons = vg.a_2.COROUTINE_SUSPENDED;
        jd.g_2.M(obj);
        DateRange dateRange = (DateRange) this.dateRange;
        HistoryViewModel historyViewModel = this.viewModel;
        y_2 datesFlow = (y_2) historyViewModel.dates.getValue();
        DateRangeDates dates = HistoryViewModel.buildDates(historyViewModel, dateRange, historyViewModel.getIncludeToday());
        ((p0_2) datesFlow).j(dates);
        return rg.i_2.a;
    }

    public DateRangeChangeCollector(HistoryViewModel historyViewModel, ug.d_2 continuation) {
        super(2, continuation);
        this.viewModel = historyViewModel;
    }
}
