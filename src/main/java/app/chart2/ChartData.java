/*
 * Builds an MPAndroidChart BarData from a list of data sets and holds it as the one value behind
 * ChartViewModel's chartData flow, which starts out from an empty list.
 */
package app.chart2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value wrapper around the chart's data sets. Equality and hash depend only on the wrapped com.github.mikephil.charting.data.BarData.
 */
public final class ChartData {
    public final com.github.mikephil.charting.data.BarData dataSets;

    public ChartData(List list) {
        Intrinsics.checkNotNullParameter(list, "dataSets");
        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(list);
        this.dataSets = data;
        // notifyDataChanged makes BarData recompute its derived values, such as its bounds, from
        // the list just passed in, so they match the new data at once.
        data.notifyDataChanged();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChartData)) {
            return false;
        }
        ChartData chartData = (ChartData) obj;
        return Intrinsics.areEqual(this.dataSets, chartData.dataSets);
    }

    @Override
    public final int hashCode() {
        return this.dataSets.hashCode();
    }

    @Override
    public final String toString() {
        return "ChartData(data=" + this.dataSets + ")";
    }
}
