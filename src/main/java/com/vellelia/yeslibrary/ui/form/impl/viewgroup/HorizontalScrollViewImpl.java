/*
 * Subclasses the framework HorizontalScrollView with no added behaviour so it can be used through
 * IHorizontalScrollViewImpl; each constructor forwards its arguments unchanged to the superclass.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewImpl extends HorizontalScrollView implements IHorizontalScrollViewImpl {

    public HorizontalScrollViewImpl(Context context) {
        super(context);
    }

    public HorizontalScrollViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
