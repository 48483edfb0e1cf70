package app.chart.history;

import app.data.converters.DateRangeDates;
import app.data.smoke.SettingsCompanion;

import qh.p0_2;
import qh.y_2;

/**
 * Updates the chart parameters when the dates of the range change.
 */
public final class DateRangeDatesCollector extends wg.h_2 implements ch.p_2 {
    public Object dateRangeDates;

    public final ChartViewModel viewModel;

    public DateRangeDatesCollector(ChartViewModel viewModel, ug.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object d(Object value, Object completion) {
        DateRangeDatesCollector collector = (DateRangeDatesCollector) l((DateRangeDates) value, (ug.d_2) completion);
        rg.i_2 unit = rg.i_2.a;
        collector.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object value, ug.d_2 completion) {
        // Each emission gets its own collector carrying the new dates, so emissions never share
        // the dateRangeDates field.
        DateRangeDatesCollector collector = new DateRangeDatesCollector(viewModel, completion);
        collector.dateRangeDates = value;
        return collector;
    }

    @Override
    public final Object o(Object result) {
        vg.a_2 suspended = vg.a_2.COROUTINE_SUSPENDED;
        jd.g_2.M(result);
        DateRangeDates dateRangeDates = (DateRangeDates) this.dateRangeDates;
        SettingsCompanion companion = ChartViewModel.Companion;
        y_2 parameters = viewModel.getParametersFlow();
        // Mask 30 = 2+4+8+16 takes every flag from its current flow and only the dates from the
        // emitted value. The false arguments are ignored.
        ChartParameters chartParameters = ChartViewModel.createParameters(viewModel, dateRangeDates, false, false, false, false, 30);
        ((p0_2) parameters).j(chartParameters);
        return rg.i_2.a;
    }
}
