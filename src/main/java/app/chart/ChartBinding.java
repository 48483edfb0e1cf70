package app.chart;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrimex.smokinglog.charting.LegendView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * The dashboard's trend chart, its legend and the header showing the top value of the y axis.
 */
public final class ChartBinding {
    @NonNull public final LineChart chart;
    @NonNull public final LegendView legend;
    @NonNull public final TextView header;

    public ChartBinding(@NonNull LineChart chart, @NonNull LegendView legend, @NonNull TextView header) {
        this.chart = chart;
        this.legend = legend;
        this.header = header;
    }
}
