package app.chart.history;

import app.data.smoke.SettingsCompanion;

import qh.p0_2;
import qh.y_2;

/**
 * Updates the chart parameters when the show-count setting changes.
 */
public final class ShowCountCollector extends wg.h_2 implements ch.p_2 {
    public boolean showCount;

    public final ChartViewModel viewModel;

    public ShowCountCollector(ChartViewModel viewModel, ug.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object d(Object value, Object completion) {
        boolean booleanValue = (Boolean) value;
        ug.d_2 continuation = (ug.d_2) completion;
        ShowCountCollector collector = (ShowCountCollector) l(booleanValue, continuation);
        rg.i_2 unit = rg.i_2.a;
        collector.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object value, ug.d_2 completion) {
        ShowCountCollector collector = new ShowCountCollector(viewModel, completion);
        // The value is unboxed, so a null emission would throw NullPointerException.
        collector.showCount = (Boolean) value;
        return collector;
    }

    @Override
    public final Object o(Object result) {
        vg.a_2 suspended = vg.a_2.COROUTINE_SUSPENDED;
        jd.g_2.M(result);
        boolean showCount = this.showCount;
        SettingsCompanion companion = ChartViewModel.Companion;
        y_2 parameters = viewModel.getParametersFlow();
        // Mask 27 = 1+2+8+16 takes only show-count from the emitted value. The dates and the other
        // flags come from current state, and the false arguments are ignored.
        ChartParameters chartParameters = ChartViewModel.createParameters(viewModel, null, false, showCount, false, false, 27);
        ((p0_2) parameters).j(chartParameters);
        return rg.i_2.a;
    }
}
