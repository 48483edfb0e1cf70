// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack, not here): the part of its API
// the app uses. A data point: x and y.
package com.github.mikephil.charting.data;

public class Entry {
    protected float x;
    protected float y;

    public Entry(float x, float y) { this.x = x; this.y = y; }

    public float getX() { return x; }
    public float getY() { return y; }
    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }

    @Override public String toString() { return "Entry(x=" + x + ", y=" + y + ")"; }
}
