// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack, not here): the part of its API
// the app uses. Draws the entries of each visible data set as vertical bars in the set's colour, x across, y up from 0.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends Chart<BarData> {
    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    /** The largest y the chart shows (the top of the y axis). */
    public float getYChartMax() { return data == null || data.getEntryCount() == 0 ? 0f : bounds()[2]; }

    /** Called after the data changed; the stand-in recomputes its bounds when it draws. */
    public void notifyDataSetChanged() { if (data != null) data.notifyDataChanged(); invalidate(); }

    @Override
    protected float xValueAt(float px) {
        float[] b = bounds();
        return b[0] - 0.5f + px / getWidth() * (b[1] - b[0] + 1f);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float[] b = bounds();
        float slot = getWidth() / (b[1] - b[0] + 1f), h = getHeight();
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isVisible()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float left = (e.getX() - b[0]) * slot;
                paint.setColor(set.getColor(i));
                canvas.drawRect(left + slot * 0.1f, h - h * e.getY() / b[2], left + slot * 0.9f, h, paint);
            }
        }
    }
}
