package com.github.mikephil.charting.formatter;

/**
 * Part of the MPAndroidChart stand-in: turns a chart value into the text drawn for it.
 */
public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
