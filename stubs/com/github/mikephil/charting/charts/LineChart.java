// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack, not here): the part of its API
// the app uses. A line chart: each visible data set is drawn as a polyline in its colour over the x range of all
// entries, scaled against its own axis (left or right) (optionally filled below, dashed when the set has a dash effect); a tap selects the nearest x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    /** The largest y the chart shows (the top of the y axis). */
    public float getYChartMax() { return data == null || data.getEntryCount() == 0 ? 0f : bounds()[2]; }

    /** Called after the data changed; the stand-in recomputes its bounds when it draws. */
    public void notifyDataSetChanged() { if (data != null) data.notifyDataChanged(); invalidate(); }

    @Override
    protected void drawData(Canvas canvas) {
        float[] b = bounds();
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            // Each set is scaled against the highest value of the sets on its own axis.
            b[2] = 0f;
            for (LineDataSet other : data.getDataSets()) {
                if (other.isVisible() && other.getAxisDependency() == set.getAxisDependency()) b[2] = Math.max(b[2], other.getYMax());
            }
            if (b[2] == 0f) b[2] = 1f;
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float px = xPixel(e.getX(), b), py = yPixel(e.getY(), b);
                if (i == 0) line.moveTo(px, py); else line.lineTo(px, py);
            }
            paint.setColor(set.getColor());
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(xPixel(set.getEntryForIndex(set.getEntryCount() - 1).getX(), b), getHeight());
                fill.lineTo(xPixel(set.getEntryForIndex(0).getX(), b), getHeight());
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4f);
            paint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(line, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private float xPixel(float x, float[] b) { return (x - b[0]) / (b[1] - b[0]) * getWidth(); }
    private float yPixel(float y, float[] b) { return getHeight() - y / b[2] * getHeight(); }

    @Override
    protected float xValueAt(float px) {
        if (data == null || data.getEntryCount() == 0 || getWidth() == 0) return Float.NaN;
        float[] b = bounds();
        return b[0] + px / getWidth() * (b[1] - b[0]);
    }
}
