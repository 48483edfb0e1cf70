// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack, not here): the part of its API
// the app uses. The data of a line chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData() { super(); }
    public LineData(List<LineDataSet> dataSets) { super(dataSets); }
}
