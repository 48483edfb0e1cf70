// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack, not here): the part of its API
// the app uses. Draws each slice of the first data set as an arc in its colour, with a centre hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Draws the first data set's slices as arcs from the rotation angle, sized by their share of the
 * total, then the ring and hole. Unlike MPAndroidChart, it draws no labels, values or centre text,
 * and the rotation, label and percent setters only store flags. A tap always reports nothing
 * selected, never the tapped slice.
 */
public class PieChart extends Chart<PieData> {
    private float holeRadius = 50f;
    private boolean drawHole = true;
    private int holeColor = 0;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private float transparentCircleRadius = 55f;
    private int transparentCircleAlpha = 100;
    private int transparentCircleColor = 0xFFFFFFFF;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;
    private int centerTextColor;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public void setCenterTextColor(int color) { centerTextColor = color; }

    @Override
    protected void drawData(Canvas canvas) {
        IDataSet<?> set = data.getDataSetByIndex(0);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getY();
        if (total <= 0f) return;
        float r = Math.min(getWidth(), getHeight()) / 2f - 8f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF box = new RectF(cx - r, cy - r, cx + r, cy + r);
        float start = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * set.getEntryForIndex(i).getY() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, start, sweep, true, paint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            // A ring from the hole's edge out to the transparent circle's radius.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * (transparentCircleRadius - holeRadius) / 100f);
            canvas.drawCircle(cx, cy, r * (transparentCircleRadius + holeRadius) / 200f, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(255);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
        }
    }
}
