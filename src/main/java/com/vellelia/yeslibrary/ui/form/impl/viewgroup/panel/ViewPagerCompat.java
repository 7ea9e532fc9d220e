/*
 * ViewPager that, when its height is wrap-content and its adapter is a TabLayoutPagerAdapter,
 * measures the current page at its natural height and fixes the pager to exactly that height.
 * Otherwise it measures as a plain ViewPager.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            PagerAdapter adapter = getAdapter();
            if (adapter instanceof TabLayoutPagerAdapter) {
                View currentView = ((TabLayoutPagerAdapter) adapter).getCurrentView();
                // The current page is null until the adapter's first setPrimaryItem; in that case
                // the incoming height spec is used unchanged.
                if (currentView != null) {
                    currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(currentView.getMeasuredHeight(),
                            MeasureSpec.EXACTLY);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
