/*
 * Presents child views as swipeable pages with no tab header. Its child-management and selection
 * calls go to one TabLayoutPagerAdapter that it creates and installs on itself. That adapter keeps
 * the full child list and the visible subset, and it steers this pager when selecting, so the
 * pager and adapter form one pair bound at construction.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

public class TabLayoutNoHeadImpl extends ViewPagerCompat implements ITabLayoutImpl {

    private TabLayoutPagerAdapter adapter;

    public TabLayoutNoHeadImpl(Context context) {
        super(context);
        init();
    }

    public TabLayoutNoHeadImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors. The adapter receives this object twice: as the tab-layout
     * parent it tags onto each child, and as the ViewPager whose current item it reads and sets.
     */
    private void init(){
        adapter = new TabLayoutPagerAdapter(this,this);
        setAdapter(adapter);
    }

    @Override
    public int getChildViewCount() {
        return adapter.getChildViewCount();
    }

    @Override
    public int indexOfChildView(View child) {
        return adapter.indexOfView(child);
    }

    @Override
    public View getChildViewAt(int i) {
        return adapter.getView(i);
    }

    @Override
    public void addView(View child, String title) {
        adapter.addView(child,title);
    }

    @Override
    public void addView(View child, int index, String title) {
        adapter.addView(child,index,title);
    }

    /**
     * Adding and removing children through the adapter does not notify the pager, so call this
     * afterwards to refresh the pages.
     */
    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean removeChildView(View child) {
        return adapter.removeView(child);
    }

    @Override
    public void clear() {
        adapter.clear();
    }

    @Override
    public void notifyChildVisibleChanged(View child) {
        adapter.notifyChildVisibleChanged(child);
    }

    @Override
    public int getSelectIndex() {
        return adapter.getSelectIndex();
    }

    @Override
    public boolean setSelectIndex(int index) {
        return adapter.setSelectIndex(index);
    }

    @Override
    public void setSelectedTabIndicatorColor(@ColorInt int color) {

    }

    @Override
    public void setSelectedTabIndicatorHeight(int height) {

    }

    @Override
    public void setTabGravity(int gravity) {

    }

    @Override
    public void setTabMode(int mode) {

    }

    @Override
    public void setTabPosition(int tabPosition) {

    }
}
