package app.chart.history;

import com.dalrimex.smokinglog.models.DateRange;

import app.data.converters.DateRangeDates;
import app.data.smoke.SettingsCompanion;

import qh.p0_2;
import qh.y_2;

/**
 * Stores the dates of each date range that is chosen.
 */
public final class DateRangeCollector extends wg.h_2 implements ch.p_2 {
    public Object dateRange;

    public final ChartViewModel viewModel;

    public DateRangeCollector(ChartViewModel viewModel, ug.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object d(Object value, Object completion) {
        // Each emission gets its own collector holding the value, and its body runs at once with
        // the unit result.
        DateRangeCollector collector = (DateRangeCollector) l((DateRange) value, (ug.d_2) completion);
        rg.i_2 unit = rg.i_2.a;
        collector.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object value, ug.d_2 completion) {
        DateRangeCollector collector = new DateRangeCollector(viewModel, completion);
        collector.dateRange = value;
        return collector;
    }

    @Override
    public final Object o(Object result) {
        vg.a_2 suspended = vg.a_2.COROUTINE_SUSPENDED;
        jd.g_2.M(result);
        DateRange dateRange = (DateRange) this.dateRange;
        SettingsCompanion companion = ChartViewModel.Companion;
        ChartViewModel viewModel = this.viewModel;
        y_2 dates = (y_2) viewModel.dateRangeDates.getValue();
        // For Custom the dates come from the current start and end date flows; for any other range
        // they end today. Pushing them triggers DateRangeDatesCollector.
        DateRangeDates dateRangeDates = viewModel.datesFor(dateRange);
        ((p0_2) dates).j(dateRangeDates);
        return rg.i_2.a;
    }
}
