/*
 * Exposes the library's horizontal smooth-refresh layout under the IRefreshLayoutImpl interface.
 * Each constructor only passes its arguments to the superclass, and the class declares no other
 * methods, so the interface is met entirely by inherited members.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout;

/**
 * @see me.dkzwm.widget.srl.HorizontalSmoothRefreshLayout
 */
public class HorizontalRefreshLayoutImpl extends HorizontalSmoothRefreshLayout implements IRefreshLayoutImpl {
    public HorizontalRefreshLayoutImpl(Context context) {
        super(context);
    }

    public HorizontalRefreshLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRefreshLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
