package com.github.mikephil.charting.components;

/**
 * Part of the MPAndroidChart stand-in; the stand-in chart draws no axis.
 */
public class XAxis extends ComponentBase {

    /**
     * This enum holds only BOTTOM_INSIDE, unlike MPAndroidChart's, which also has TOP and BOTTOM.
     */
    public enum XAxisPosition {
        BOTTOM_INSIDE
    }

    public void setPosition(XAxisPosition position) {
    }
}
