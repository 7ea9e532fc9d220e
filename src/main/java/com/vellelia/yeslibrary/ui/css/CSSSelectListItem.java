/*
 * Immutable holder of styling for one item in a select list: view and text style, a button image,
 * and a height and width, each nullable.
 */
package com.vellelia.yeslibrary.ui.css;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

public class CSSSelectListItem {
    @Nullable
    private final CSSViewInfo viewInfo;
    @Nullable
    private final CSSTextInfo textInfo;
    @Nullable
    private final Drawable buttonImage;
    @Nullable
    private final Integer height;
    @Nullable
    private final Integer width;

    /**
     * Package-private; values are stored as given, so callers must treat every getter's result as
     * possibly null.
     */
    CSSSelectListItem(@Nullable CSSViewInfo viewInfo, @Nullable CSSTextInfo textInfo,
                      @Nullable Drawable buttonImage, @Nullable Integer height, @Nullable Integer width) {
        this.viewInfo = viewInfo;
        this.textInfo = textInfo;
        this.buttonImage = buttonImage;
        this.height = height;
        this.width = width;
    }

    @Nullable
    public CSSViewInfo getViewInfo() {
        return viewInfo;
    }

    @Nullable
    public CSSTextInfo getTextInfo() {
        return textInfo;
    }

    /**
     * Returns the stored Drawable object itself rather than a copy.
     */
    @Nullable
    public Drawable getButtonImage() {
        return buttonImage;
    }

    @Nullable
    public Integer getHeight() {
        return height;
    }

    @Nullable
    public Integer getWidth() {
        return width;
    }
}
