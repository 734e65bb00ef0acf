package com.github.mikephil.charting.data;

/**
 * Part of the MPAndroidChart stand-in: one stacked bar with its values from the bottom up.
 */
public class BarEntry {

    private final float[] yVals;

    /**
     * The stand-in chart draws every entry over the whole view, so x is not kept.
     */
    public BarEntry(float x, float[] yVals) {
        this.yVals = yVals;
    }

    public float[] getYVals() {
        return yVals;
    }
}
