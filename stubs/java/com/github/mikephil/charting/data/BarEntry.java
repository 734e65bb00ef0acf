package com.github.mikephil.charting.data;

/**
 * Part of the MPAndroidChart stand-in: one stacked bar at x with its values from the bottom up.
 */
public class BarEntry {

    private final float x;
    private final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        this.x = x;
        this.yVals = yVals;
    }

    public float[] getYVals() {
        return yVals;
    }
}
