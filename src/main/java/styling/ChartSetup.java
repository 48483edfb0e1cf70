package styling;

import com.github.mikephil.charting.charts.Chart;

/**
 * Settings shared by the charts that fill a screen. The screens show their own legend (LegendView)
 * and their own empty state (StateView), so the chart draws neither.
 */
public final class ChartSetup {
    private ChartSetup() {
    }

    public static void initFullScreenChart(Chart<?> chart) {
        chart.getLegend().setEnabled(false);
        chart.setNoDataText("");
        chart.setDragDecelerationFrictionCoef(0.9f);
    }
}
