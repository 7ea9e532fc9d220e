/*
 * Immutable holder for one border's states, style flags, width, color, corner radius and optional
 * inset; the arrays are kept as passed, so later changes to them show through the getters.
 */
package com.vellelia.yeslibrary.ui.css;

import android.support.annotation.Nullable;

/**
 * 边框属性
 */
public class CSSBorderInfo {

    private final int[] state;
    private final boolean[] style;
    private final int width;
    private final int color;
    private final float radius;
    @Nullable
    private final int[] inset;

    /**
     * Package-private, so instances are created only within this package.
     */
    CSSBorderInfo(int[] state, boolean[] style, int width, int color, float radius, @Nullable int[] inset) {
        this.state = state;
        this.style = style;
        this.width = width;
        this.color = color;
        this.radius = radius;
        this.inset = inset;
    }

    public int[] getState() {
        return state;
    }

    public boolean[] getStyle() {
        return style;
    }

    public int getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public float getRadius() {
        return radius;
    }

    @Nullable
    public int[] getInset() {
        return inset;
    }
}
