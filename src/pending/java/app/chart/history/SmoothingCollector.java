package app.chart.history;

import app.data.smoke.SettingsCompanion;

import qh.p0_2;
import qh.y_2;

/**
 * Updates the chart parameters when the smoothing setting changes.
 */
public final class SmoothingCollector extends wg.h_2 implements ch.p_2 {
    public boolean smoothing;

    public final ChartViewModel viewModel;

    public SmoothingCollector(ChartViewModel viewModel, ug.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object d(Object value, Object completion) {
        boolean booleanValue = (Boolean) value;
        ug.d_2 continuation = (ug.d_2) completion;
        SmoothingCollector collector = (SmoothingCollector) l(booleanValue, continuation);
        rg.i_2 unit = rg.i_2.a;
        collector.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object value, ug.d_2 completion) {
        SmoothingCollector collector = new SmoothingCollector(viewModel, completion);
        // The value is unboxed, so a null emission would throw NullPointerException.
        collector.smoothing = (Boolean) value;
        return collector;
    }

    @Override
    public final Object o(Object result) {
        vg.a_2 suspended = vg.a_2.COROUTINE_SUSPENDED;
        jd.g_2.M(result);
        boolean smoothing = this.smoothing;
        SettingsCompanion companion = ChartViewModel.Companion;
        y_2 parameters = viewModel.getParametersFlow();
        // Mask 15 = 1+2+4+8 takes only smoothing from the emitted value. The dates and the other
        // flags come from current state.
        ChartParameters chartParameters = ChartViewModel.createParameters(viewModel, null, false, false, false, smoothing, 15);
        ((p0_2) parameters).j(chartParameters);
        return rg.i_2.a;
    }
}
