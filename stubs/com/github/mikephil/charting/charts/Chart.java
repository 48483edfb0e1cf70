// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack, not here): the part of its API
// the app uses. Base chart view: holds the data, a selected point and a selection listener, draws the data plainly
// (subclasses draw bars, lines or slices in the data sets' colours) and turns a tap into a selection of the nearest x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData> extends View {
    protected T data;
    protected final Legend legend = new Legend();
    protected OnChartValueSelectedListener selectionListener;
    protected Highlight lastHighlighted;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float dragDecelerationFrictionCoef = 0.9f;
    protected String noDataText = "";

    public Chart(Context context) { this(context, null); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public T getData() { return data; }
    public void setData(T data) { this.data = data; lastHighlighted = null; invalidate(); }
    public void clear() { data = null; lastHighlighted = null; invalidate(); }
    public Legend getLegend() { return legend; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { this.selectionListener = l; }
    public void setLastHighlighted(Highlight h) { this.lastHighlighted = h; }
    public Highlight getLastHighlighted() { return lastHighlighted; }
    public void highlightValues(Highlight[] highs) { lastHighlighted = highs == null || highs.length == 0 ? null : highs[0]; invalidate(); }
    public void setDragDecelerationFrictionCoef(float coef) { this.dragDecelerationFrictionCoef = coef; }
    public void setNoDataText(String text) { this.noDataText = text; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(36f);
            canvas.drawText(noDataText, 16f, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
    }

    /** Draws the data; only called when there is some. */
    protected abstract void drawData(Canvas canvas);

    /** The x value shown at pixel px (charts without an x axis return NaN). */
    protected float xValueAt(float px) { return Float.NaN; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP || data == null || data.getDataSetCount() == 0) return false;
        float x = xValueAt(event.getX());
        Object set = data.getDataSetByIndex(0);
        Entry e = Float.isNaN(x) || !(set instanceof DataSet) ? null : ((DataSet<?>) set).getEntryForXValue(x, 0f, DataSet.Rounding.CLOSEST);
        if (e == null) {
            lastHighlighted = null;
            if (selectionListener != null) selectionListener.onNothingSelected();
        } else {
            lastHighlighted = new Highlight(e.getX(), e.getY(), 0);
            if (selectionListener != null) selectionListener.onValueSelected(e, lastHighlighted);
        }
        invalidate();
        performClick();
        return true;
    }

    @Override
    public boolean performClick() { return super.performClick(); }

    /** Smallest and largest x and largest y (at least 0) over all visible entries. */
    protected float[] bounds() {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0f;
        for (Object o : data.getDataSets()) {
            IDataSet<?> set = (IDataSet<?>) o;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX()); maxX = Math.max(maxX, e.getX()); maxY = Math.max(maxY, e.getY());
            }
        }
        if (maxX <= minX) maxX = minX + 1f;
        if (maxY <= 0f) maxY = 1f;
        return new float[] {minX, maxX, maxY};
    }
}
