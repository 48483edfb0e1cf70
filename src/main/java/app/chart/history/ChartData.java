/*
 * Holds one immutable snapshot for the history chart: a LineData built from the given data sets,
 * plus the first date it covers. That date may be null, as in the view model's initial empty
 * state. Equality and hashing cover both fields, so a state flow holding these snapshots drops one
 * that equals the current value.
 */
package app.chart.history;

import java.time.LocalDate;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * The data shown by the history chart and the first date it covers.
 */
public final class ChartData {

    public final com.github.mikephil.charting.data.LineData data;

    public final LocalDate first;

    public ChartData(final List dataSets,
                     final LocalDate first) {
        this.data = new com.github.mikephil.charting.data.LineData(dataSets);
        this.first = first;
        // notifyDataChanged lets the LineData recompute its bounds from the data sets it was just
        // given, so the snapshot is ready to draw once it is published.
        this.data.notifyDataChanged();
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ChartData)) {
                return false;
            } else {
                ChartData chartData = (ChartData) other;
                if (!Intrinsics.areEqual(this.data, chartData.data)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.first, chartData.first)) {
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        int dataHash = this.data.hashCode();
        LocalDate first = this.first;
        int firstHash = 0;
        if (first != null) {
            firstHash = first.hashCode();
        }

        return dataHash * 31 + firstHash;
    }

    public String toString() {
        return "ChartData(data=" + this.data + ", first=" + this.first + ')';
    }
}
