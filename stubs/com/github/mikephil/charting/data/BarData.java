// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack, not here): the part of its API
// the app uses. The data of a bar chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    public BarData() { super(); }
    public BarData(List<BarDataSet> dataSets) { super(dataSets); }
}
