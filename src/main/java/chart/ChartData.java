package chart;

import kotlin.jvm.internal.Intrinsics;

/**
 * Representation of the data shown in the chart.
 *
 * @param data The chart data.
 * @see ChartViewModel
 */
public record ChartData(com.github.mikephil.charting.data.PieData data) {
    //#region Constructor
    public ChartData {
        // The record is built with a data value that is handed straight to these two calls before
        // any field is read.
        Intrinsics.checkNotNullParameter(data, "data");
        data.notifyDataChanged();
    }
    //#endregion

    @Override
    public int hashCode() {
        // The hash is the wrapped data's own hash, which agrees with record equality on its single
        // component.
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "ChartData(data=" + data + ")";
    }
}
