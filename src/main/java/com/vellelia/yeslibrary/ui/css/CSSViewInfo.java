/*
 * Immutable holder of general view styling: background drawable, ripple color and padding, each
 * nullable.
 */
package com.vellelia.yeslibrary.ui.css;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

public class CSSViewInfo {
    @Nullable
    private final Drawable backDrawable;
    @Nullable
    private final ColorStateList rippleColor;
    @Nullable
    private final Integer[] padding;

    CSSViewInfo(@Nullable Drawable backDrawable, @Nullable ColorStateList rippleColor, @Nullable Integer[] padding) {
        this.backDrawable = backDrawable;
        this.rippleColor = rippleColor;
        this.padding = padding;
    }

    @Nullable
    public Drawable getBackDrawable() {
        return backDrawable;
    }

    @Nullable
    public ColorStateList getRippleColor() {
        return rippleColor;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it affect this object too; its
     * entries may also be null.
     */
    @Nullable
    public Integer[] getPadding() {
        return padding;
    }
}
