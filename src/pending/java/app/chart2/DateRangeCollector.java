package app.chart2;

import app.data.converters.DateRangeDates;
import operators.p_2;
import e2.g0_2;
import qh.p0_2;
import qh.y_2;

/**
 * Collector for resolved range dates: every emitted DateRangeDates becomes the new chart
 * parameters value.
 */
public final class DateRangeCollector extends wg.h_2 implements p_2 {
    public Object range;
    public final ChartViewModel viewModel;

    public DateRangeCollector(ChartViewModel chartViewModel, ug.d_2 continuation) {
        super(2, continuation);
        this.viewModel = chartViewModel;
    }

    @Override
    public final Object d(Object value, Object completion) {
        DateRangeDates dateRangeDates = (DateRangeDates) value;
        ug.d_2 continuation = (ug.d_2) completion;
        DateRangeCollector dateRangeCollector = (DateRangeCollector) l(dateRangeDates, continuation);
        rg.i_2 unit = rg.i_2.a;
        dateRangeCollector.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object value, ug.d_2 continuation) {
        // A fresh instance is made per emission and carries that emission's range, so the shared
        // collector never holds one.
        DateRangeCollector dateRangeCollector = new DateRangeCollector(this.viewModel, continuation);
        dateRangeCollector.range = value;
        return dateRangeCollector;
    }

    @Override
    public final Object o(Object result) {
        vg.a_2 coroutineSingletons = vg.a_2.COROUTINE_SUSPENDED;
        jd.g_2.M(result);
        DateRangeDates dateRangeDates = (DateRangeDates) this.range;
        g0_2 companion = ChartViewModel.Companion;
        y_2 flow = (y_2) this.viewModel.chartParameters.getValue();
        // Uses the emitted dates directly rather than re-reading the range source.
        ChartParameters chartParameters = new ChartParameters(dateRangeDates);
        ((p0_2) flow).j(chartParameters);
        return rg.i_2.a;
    }
}
