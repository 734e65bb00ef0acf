package com.github.mikephil.charting.components;

/**
 * Part of the MPAndroidChart stand-in; the stand-in chart draws no axis.
 */
public class XAxis extends ComponentBase {

    public enum XAxisPosition {
        BOTTOM_INSIDE
    }

    private XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
