package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Part of the MPAndroidChart stand-in: the entries of one data set, their colours and text style.
 */
public class BarDataSet {

    private final List<BarEntry> entries;
    private int[] colors = {0xFF888888};
    private int valueTextColor = 0xFF000000;
    private float valueTextSize = 17f;

    /**
     * The stand-in chart draws no legend, so the label is not kept.
     */
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
