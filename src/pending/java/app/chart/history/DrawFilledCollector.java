package app.chart.history;

import app.data.smoke.SettingsCompanion;

import qh.p0_2;
import qh.y_2;

/**
 * Updates the chart parameters when the draw-filled setting changes.
 */
public final class DrawFilledCollector extends wg.h_2 implements ch.p_2 {
    public boolean drawFilled;

    public final ChartViewModel viewModel;

    public DrawFilledCollector(ChartViewModel viewModel, ug.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object d(Object value, Object completion) {
        boolean booleanValue = (Boolean) value;
        ug.d_2 continuation = (ug.d_2) completion;
        DrawFilledCollector collector = (DrawFilledCollector) l(booleanValue, continuation);
        rg.i_2 unit = rg.i_2.a;
        collector.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object value, ug.d_2 completion) {
        DrawFilledCollector collector = new DrawFilledCollector(viewModel, completion);
        // The value is unboxed, so a null emission would throw NullPointerException.
        collector.drawFilled = (Boolean) value;
        return collector;
    }

    @Override
    public final Object o(Object result) {
        vg.a_2 suspended = vg.a_2.COROUTINE_SUSPENDED;
        jd.g_2.M(result);
        boolean drawFilled = this.drawFilled;
        SettingsCompanion companion = ChartViewModel.Companion;
        y_2 parameters = viewModel.getParametersFlow();
        // Mask 29 = 1+4+8+16 takes only draw-filled from the emitted value. The dates and the
        // other flags come from current state, and the false arguments are ignored.
        ChartParameters chartParameters = ChartViewModel.createParameters(viewModel, null, drawFilled, false, false, false, 29);
        ((p0_2) parameters).j(chartParameters);
        return rg.i_2.a;
    }
}
