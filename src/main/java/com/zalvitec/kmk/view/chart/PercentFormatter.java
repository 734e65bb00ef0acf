package com.zalvitec.kmk.view.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Shows a chart value as a percentage with one decimal, e.g. 33.3 %.
 */
public class PercentFormatter extends ValueFormatter {

    /**
     * Values are already percentages and are not multiplied: 5 shows as "5.0 %".
     */
    private final DecimalFormat format = new DecimalFormat("##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
