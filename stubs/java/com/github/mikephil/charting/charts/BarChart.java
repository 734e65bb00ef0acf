/*
 * Draws each stacked entry as full-width bands scaled to the view's height, with its formatted
 * values, unlike MPAndroidChart, which lays bars out by x beside axes and a legend.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart's BarChart: a plain view that keeps the data it is given and draws
 * each stacked entry as bands over the view's height, with the formatted values. It has no axes,
 * legend, touch or animation.
 */
public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    /**
     * Only redraws and ignores the duration, whereas MPAndroidChart animates the bars' heights
     * over it.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    /**
     * Ignored: with no data onDraw draws nothing, where MPAndroidChart shows this text.
     */
    public void setNoDataText(String text) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        // The bars first, then the values, so that no bar covers the value of a thin segment.
        draw(canvas, false);
        draw(canvas, true);
    }

    private void draw(Canvas canvas, boolean values) {
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                float total = 0;
                for (float value : entry.getYVals()) total += value;
                float bottom = getHeight();
                for (int i = 0; i < entry.getYVals().length; i++) {
                    float value = entry.getYVals()[i];
                    float top = bottom - (total == 0 ? 0 : getHeight() * value / total);
                    if (!values) {
                        paint.setColor(set.getColor(i));
                        canvas.drawRect(0, top, getWidth(), bottom, paint);
                    } else if (data.getValueFormatter() != null && value > 0) {
                        paint.setColor(set.getValueTextColor());
                        paint.setTextSize(set.getValueTextSize());
                        // Centred on its segment, but whole within the view.
                        Paint.FontMetrics font = paint.getFontMetrics();
                        float y = (top + bottom - font.ascent - font.descent) / 2;
                        y = Math.max(-font.ascent, Math.min(getHeight() - font.descent, y));
                        canvas.drawText(data.getValueFormatter().getFormattedValue(value), 8, y, paint);
                    }
                    bottom = top;
                }
            }
        }
    }
}
