/*
 * DrawerLayout that exposes drawer control through ISlidingLayoutImpl and rewrites both measure
 * specs to EXACTLY before DrawerLayout measures itself.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;

public class SlidingLayoutImpl extends DrawerLayout implements ISlidingLayoutImpl {
    public SlidingLayoutImpl(Context context) {
        super(context);
    }

    public SlidingLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingLayoutImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //宽高始终按EXACTLY模式测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // DrawerLayout rejects non-exact specs, so wrap-content or unspecified parents keep only
        // the size the spec carries, which under UNSPECIFIED may be 0.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
