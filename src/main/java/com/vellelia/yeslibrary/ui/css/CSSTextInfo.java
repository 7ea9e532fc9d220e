/*
 * Immutable holder of text styling: color state list, size, typeface and gravity, any of which may
 * be null.
 */
package com.vellelia.yeslibrary.ui.css;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.annotation.Nullable;

public class CSSTextInfo {
    /**
     * A ColorStateList, so the text color can differ per view state such as pressed or disabled.
     */
    @Nullable
    private final ColorStateList textColor;
    @Nullable
    private final Integer textSize;
    @Nullable
    private final Typeface typeface;
    @Nullable
    private final Integer textGravity;

    /**
     * Package-private; stores values as given.
     */
    CSSTextInfo(@Nullable ColorStateList textColor, @Nullable Integer textSize, @Nullable Typeface typeface, @Nullable Integer textGravity) {
        this.textColor = textColor;
        this.textSize = textSize;
        this.typeface = typeface;
        this.textGravity = textGravity;
    }

    @Nullable
    public ColorStateList getTextColor() {
        return textColor;
    }

    @Nullable
    public Integer getTextSize() {
        return textSize;
    }

    @Nullable
    public Typeface getTypeface() {
        return typeface;
    }

    @Nullable
    public Integer getTextGravity() {
        return textGravity;
    }
}
