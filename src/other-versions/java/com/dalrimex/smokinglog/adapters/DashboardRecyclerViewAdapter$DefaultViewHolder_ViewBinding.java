/*
 * Binds the chart of DashboardRecyclerViewAdapter.DefaultViewHolder after the superclass binding
 * has handled the text views it shares with the compact holder.
 */
package com.dalrimex.SmokingLog.adapters;

import android.view.View;

import c.a.c_2;

import com.dalrimex.SmokingLog.R;
import com.github.mikephil.charting.charts.LineChart;

public class DashboardRecyclerViewAdapter$DefaultViewHolder_ViewBinding
    extends DashboardRecyclerViewAdapter$CompactViewHolder_ViewBinding
{

    public DashboardRecyclerViewAdapter$DefaultViewHolder_ViewBinding(DashboardRecyclerViewAdapter.DefaultViewHolder target, View source)
    {
        super(target, source);
        target._chart = c_2.c(source, R.id.chart, "field '_chart'", LineChart.class);
    }
}
