package app.chart.history;

import java.time.LocalDate;

import app.data.smoke.SettingsCompanion;

import qh.p0_2;
import qh.y_2;

/**
 * Updates the chart parameters when the start date changes.
 */
public final class StartDateCollector extends wg.h_2 implements ch.p_2 {

    public final ChartViewModel viewModel;

    public StartDateCollector(ChartViewModel viewModel, ug.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object d(Object value, Object completion) {
        StartDateCollector collector = (StartDateCollector) l((LocalDate) value, (ug.d_2) completion);
        rg.i_2 unit = rg.i_2.a;
        collector.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object value, ug.d_2 completion) {
        // The emitted date is not kept. The body rebuilds everything from current state instead.
        return new StartDateCollector(viewModel, completion);
    }

    @Override
    public final Object o(Object result) {
        vg.a_2 suspended = vg.a_2.COROUTINE_SUSPENDED;
        jd.g_2.M(result);
        SettingsCompanion companion = ChartViewModel.Companion;
        y_2 parameters = viewModel.getParametersFlow();
        // Mask 31 ignores every argument. The dates are recomputed from the current range, so a
        // new start date only changes the parameters when the range is Custom.
        ChartParameters chartParameters = ChartViewModel.createParameters(viewModel, null, false, false, false, false, 31);
        ((p0_2) parameters).j(chartParameters);
        return rg.i_2.a;
    }
}
