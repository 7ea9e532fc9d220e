/*
 * Contract for a tabbed container implemented by TabLayoutImpl, which forwards page calls to its
 * pager adapter and styling calls to a TabLayout strip.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.support.annotation.ColorInt;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public interface ITabLayoutImpl extends IViewGroupImpl {
    /**
     * In TabLayoutImpl this call builds the tab strip and pager, so it has to come before every
     * other call.
     */
    void setTabPosition(int position);

    void addOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void addView(View view, String title);

    void addView(View view, int index, String title);

    void notifyDataSetChanged();

    boolean removeChildView(View view);

    void notifyChildVisibleChanged(View view);

    int getChildViewCount();

    int indexOfChildView(View view);

    View getChildViewAt(int index);

    void clear();

    int getSelectIndex();

    boolean setSelectIndex(int index);

    void setTabMode(int mode);

    void setTabGravity(int gravity);

    void setSelectedTabIndicatorColor(@ColorInt int color);

    void setSelectedTabIndicatorHeight(int height);
}
