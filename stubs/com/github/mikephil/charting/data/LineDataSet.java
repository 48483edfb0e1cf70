// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack, not here): the part of its API
// the app uses. The points of a line of one series, with fill, smoothing and dash settings.
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    /** How the line passes through the points. */
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    protected boolean drawFilled;
    protected Mode mode = Mode.LINEAR;
    protected DashPathEffect dashPathEffect;

    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }

    public void setDrawFilled(boolean filled) { this.drawFilled = filled; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setMode(Mode mode) { this.mode = mode; }
    public Mode getMode() { return mode; }
    /** Dashes the line: lineLength on, spaceLength off, starting at phase. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }
    public void disableDashedLine() { dashPathEffect = null; }
    public DashPathEffect getDashPathEffect() { return dashPathEffect; }
    public void setDashPathEffect(DashPathEffect effect) { this.dashPathEffect = effect; }
}
