/*
 * Subclasses the framework FrameLayout with no added behaviour so it can be used through
 * IFrameLayoutImpl. The three constructors forward context, attributes and default style attribute
 * unchanged, covering creation from code and inflation from XML.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameLayoutImpl extends FrameLayout implements IFrameLayoutImpl {

    public FrameLayoutImpl(@NonNull Context context) {
        super(context);
    }

    public FrameLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
