package com.github.mikephil.charting.components;

/**
 * Part of the MPAndroidChart stand-in: a chart part that can be switched off. The stand-in chart
 * draws none of its parts, so switching one off changes nothing.
 */
public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
