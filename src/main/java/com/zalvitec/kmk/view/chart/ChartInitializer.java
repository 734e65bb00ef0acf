/*
 * Draws three counts as one stacked bar of percentages on an MPAndroidChart BarChart and sets up
 * or clears that chart. init hides the axes, legend and description and turns off touch. setData
 * turns the counts into percentages, colours the three segments and animates them in. hide empties
 * the chart. Colours are read through a static activity reference, so setContext must be called
 * before setData.
 */
package com.zalvitec.kmk.view.chart;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalvitec.kmk.R;
import com.zalvitec.kmk.view.activity.GameActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class ChartInitializer {

    private static GameActivity context;

    public static void setData(BarChart chart, Long skullValue, Long kissValue, Long ringValue) {
        // The arguments are unboxed, so none may be null.
        Long sum = skullValue + kissValue + ringValue;
        // A total of zero becomes 1, so all three segments come out as 0% instead of dividing by
        // zero.
        if (sum == 0)
            sum = 1L;

        List<BarEntry> data = new ArrayList<>();
        // A single entry at x = 0 holds three stacked values in the order skull, kiss, ring, and
        // getColors returns its colours in the same order. For example, 2, 1, 1 gives 50, 25, 25.
        data.add(new BarEntry(0.0f, new float[]{toPercent(skullValue, sum), toPercent(kissValue, sum), toPercent(ringValue, sum)}));

        BarDataSet set = new BarDataSet(data, "Label");
        set.setValueTextColor(ColorTemplate.rgb("#FFFFFF"));
        set.setValueTextSize(20f);
        set.setColors(getColors());

        BarData barData = new BarData(set);
        barData.setValueFormatter(new PercentFormatter());

        chart.setData(barData);
        chart.invalidate();
        // The bars grow vertically over 1500 ms after the redraw.
        chart.animateY(1500);
    }

    public static void hide(BarChart chart) {
        chart.clear(); // Clearing the data from the charts
        chart.invalidate();
    }

    /**
     * Each resource colour is turned into a hex string and passed to ColorTemplate.rgb. It reads
     * the static context, so it fails if setContext has not run.
     */
    private static int[] getColors() {
        int[] colors = {
                ColorTemplate.rgb("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorSkull))),
                ColorTemplate.rgb("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorKiss))),
                ColorTemplate.rgb("#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorRing)))
        };
        return colors;
    }

    public static void init(BarChart chart) {
        chart.setVisibility(View.VISIBLE);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        chart.offsetLeftAndRight(0);
        chart.offsetTopAndBottom(0);

        chart.setViewPortOffsets(0f, 0f, 0f, 0f);
        chart.setDrawValueAboveBar(false);
        chart.setNoDataText("");

        chart.setTouchEnabled(false);

        chart.getXAxis().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * The Long counts widen to float here, so 1 out of 4 gives 0.25 × 100 = 25.0.
     */
    private static float toPercent(float value, float sum) {
        return value / sum * 100;
    }

    public static void setContext(GameActivity context) {
        ChartInitializer.context = context;
    }
}
