package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Part of the MPAndroidChart stand-in.
 */
public class ColorTemplate {

    /**
     * The opaque colour of a hex string such as "#ff3366"; an alpha in front is ignored.
     */
    public static int rgb(String hex) {
        int color = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF);
    }
}
