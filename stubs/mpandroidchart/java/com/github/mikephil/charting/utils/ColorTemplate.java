/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ColorTemplate (that library is
 * not served here); only the member the project calls.
 */
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    /** The color with its alpha replaced by alpha (0 to 255). */
    public static int colorWithAlpha(int color, int alpha) {
        return (color & 0xffffff) | ((alpha & 0xff) << 24);
    }
}
