/*
 * Wraps SmoothRefreshLayout as an IRefreshLayoutImpl and relies on inherited methods for the whole
 * interface.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * @see SmoothRefreshLayout
 */
public class RefreshLayoutImpl extends SmoothRefreshLayout implements IRefreshLayoutImpl {
    public RefreshLayoutImpl(Context context) {
        super(context);


    }

    public RefreshLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public RefreshLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
          // Only this three-argument constructor starts a load-more while the layout is being
          // created; the other two constructors do not.
          autoLoadMore();
    }

}
