package app.chart2;

import operators.p_2;
import e2.g0_2;
import java.time.LocalDate;
import qh.p0_2;
import qh.y_2;

/**
 * Same behaviour as StartDateCollector: any emission triggers a full rebuild of chart parameters
 * from current view model state.
 */
public final class EndDateCollector extends wg.h_2 implements p_2 {
    public final ChartViewModel viewModel;

    public EndDateCollector(ChartViewModel chartViewModel, ug.d_2 continuation) {
        super(2, continuation);
        this.viewModel = chartViewModel;
    }

    @Override
    public final Object d(Object value, Object completion) {
        LocalDate date = (LocalDate) value;
        ug.d_2 continuation = (ug.d_2) completion;
        EndDateCollector endDateCollector = (EndDateCollector) l(date, continuation);
        rg.i_2 unit = rg.i_2.a;
        endDateCollector.o(unit);
        return unit;
    }

    @Override
    public final ug.d_2 l(Object value, ug.d_2 continuation) {
        // The emitted date is dropped; only the view model reference is carried into the new
        // instance.
        return new EndDateCollector(this.viewModel, continuation);
    }

    @Override
    public final Object o(Object result) {
        vg.a_2 coroutineSingletons = vg.a_2.COROUTINE_SUSPENDED;
        jd.g_2.M(result);
        g0_2 companion = ChartViewModel.Companion;
        ChartViewModel chartViewModel = this.viewModel;
        y_2 flow = (y_2) chartViewModel.chartParameters.getValue();
        ChartParameters chartParameters = ChartViewModel.buildChartParameters(chartViewModel);
        ((p0_2) flow).j(chartParameters);
        return rg.i_2.a;
    }
}
