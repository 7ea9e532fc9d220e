/*
 * Immutable holder of select-view styling: the base view style plus separator color and size, each
 * nullable.
 */
package com.vellelia.yeslibrary.ui.css;

import android.support.annotation.Nullable;

public class CSSSelectViewInfo {
    /**
     * Boxed Integers below let separatorColor and separatorSize be null.
     */
    @Nullable
    private final CSSViewInfo viewInfo;
    @Nullable
    private final Integer separatorColor;
    @Nullable
    private final Integer separatorSize;

    /**
     * Package-private; stores the values as given without checks.
     */
    CSSSelectViewInfo(@Nullable CSSViewInfo viewInfo, @Nullable Integer separatorColor, @Nullable Integer separatorSize) {
        this.viewInfo = viewInfo;
        this.separatorColor = separatorColor;
        this.separatorSize = separatorSize;
    }

    @Nullable
    public CSSViewInfo getViewInfo() {
        return viewInfo;
    }

    @Nullable
    public Integer getSeparatorColor() {
        return separatorColor;
    }

    @Nullable
    public Integer getSeparatorSize() {
        return separatorSize;
    }
}
