/*
 * Immutable holder of indicator styling: a drawable, height, width and text style, any of which
 * may be null.
 */
package com.vellelia.yeslibrary.ui.css;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

public class CSSRecyclerViewIndicatorInfo {
    @Nullable
    private final Drawable drawable;
    @Nullable
    private final Integer height;
    @Nullable
    private final Integer width;
    @Nullable
    private final CSSTextInfo textInfo;

    /**
     * Package-private, so only code in this package builds these; values are stored as given with
     * no checks.
     */
    CSSRecyclerViewIndicatorInfo(@Nullable Drawable drawable, @Nullable Integer height, @Nullable Integer width, @Nullable CSSTextInfo textInfo) {
        this.drawable = drawable;
        this.height = height;
        this.width = width;
        this.textInfo = textInfo;
    }

    @Nullable
    public Drawable getDrawable() {
        return drawable;
    }

    @Nullable
    public Integer getHeight() {
        return height;
    }

    @Nullable
    public Integer getWidth() {
        return width;
    }

    @Nullable
    public CSSTextInfo getTextInfo() {
        return textInfo;
    }
}
