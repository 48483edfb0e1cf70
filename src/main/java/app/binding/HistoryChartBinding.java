package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.smokinglog.charting.LegendView;
import com.dalrimex.widgets.StateView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds fragment_history_chart: the toolbar with its loading bar, the line chart with the labels
 * above it and its legend, the state view, and the options bottom sheet (header, date options).
 */
public final class HistoryChartBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final LinearLayoutCompat bottomSheet;
    @NonNull public final LineChart chart;
    @NonNull public final ChartDateOptionsBinding chartDateOptions;
    @NonNull public final TextView chartOptionsHeader;
    @NonNull public final LegendView legendView;
    @NonNull public final StateView stateView;
    @NonNull public final TextView textViewUpperLeft;
    @NonNull public final TextView textViewUpperRight;
    @NonNull public final ToolbarProgressBinding toolbarLayout;

    public HistoryChartBinding(@NonNull CoordinatorLayout root, @NonNull LinearLayoutCompat bottomSheet,
                               @NonNull LineChart chart, @NonNull ChartDateOptionsBinding chartDateOptions,
                               @NonNull TextView chartOptionsHeader, @NonNull LegendView legendView,
                               @NonNull StateView stateView, @NonNull TextView textViewUpperLeft,
                               @NonNull TextView textViewUpperRight, @NonNull ToolbarProgressBinding toolbarLayout) {
        this.root = root;
        this.bottomSheet = bottomSheet;
        this.chart = chart;
        this.chartDateOptions = chartDateOptions;
        this.chartOptionsHeader = chartOptionsHeader;
        this.legendView = legendView;
        this.stateView = stateView;
        this.textViewUpperLeft = textViewUpperLeft;
        this.textViewUpperRight = textViewUpperRight;
        this.toolbarLayout = toolbarLayout;
    }
}
