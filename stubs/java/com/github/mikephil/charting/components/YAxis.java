package com.github.mikephil.charting.components;

/**
 * Part of the MPAndroidChart stand-in; the stand-in chart draws no YAxis.
 */
public class YAxis extends ComponentBase {
}
