package app.chart.history;

import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.smokinglog.ui.charts.history.HistoryChartFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Shows new history chart data: puts the line data into the chart, clears the selection and lets
 * the legend name a selected point by its day (x counts days from the data's first date).
 */
public final class HistoryChartDataObserver implements Function1 {
    public final HistoryChartFragment fragment;

    public HistoryChartDataObserver(HistoryChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        ChartData chartData = (ChartData) value;
        LineChart chart = fragment.getViewBinding().chart;
        chart.setData(chartData.data);
        chart.highlightValues(null);
        chart.invalidate();
        LegendView legendView = fragment.getViewBinding().legendView;
        LocalDate first = chartData.first;
        legendView.xAxisValueFormatter = first == null ? null : new ValueFormatter() {
            @Override
            public String getFormattedValue(float x) {
                DateTimeFormatter formatter = (DateTimeFormatter) ((MutableStateFlow) fragment.getViewModel().dataSets.getValue()).getValue();
                return formatter.format(first.plusDays((long) x));
            }
        };
        legendView.rebuildEntries();
        legendView.setHighlight(null);
        return Unit.INSTANCE;
    }
}
