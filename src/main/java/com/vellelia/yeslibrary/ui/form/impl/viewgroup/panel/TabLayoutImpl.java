/*
 * Vertical container that pairs a TabLayout strip with a ViewPager and routes page management to a
 * TabLayoutPagerAdapter. setTabPosition creates both widgets and the adapter, so it must run
 * before any other method here, since they all use those fields. Pages added through the titled
 * addView overloads go to the adapter, while this LinearLayoutCompat itself holds only the strip
 * and the pager.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;

public class TabLayoutImpl extends LinearLayoutCompat implements ITabLayoutImpl {
    /**
     * Assigned by setTabPosition and null until then.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabLayoutPagerAdapter adapter;

    public TabLayoutImpl(Context context) {
        super(context);
        init();
    }

    public TabLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    @Override
    public void setTabPosition(int position) {
        Context context = getContext();

        // Inflated without a parent, so its layout params come from the addView calls below.
        tabLayout = (TabLayout) View.inflate(context, R.layout.tab_layout, null);
        viewPager = new ViewPagerCompat(context);
        adapter = new TabLayoutPagerAdapter(this, viewPager);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds tabs from the adapter's pages and keeps the selected tab and
        // the current page in step.
        tabLayout.setupWithViewPager(viewPager);
        LayoutParams tabLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height 0 with weight 1 lets the pager fill whatever the wrap-content tab strip leaves.
        LayoutParams viewPagerLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        // Position 1 adds the pager first so the tabs sit below it; any other value puts the tabs
        // on top.
        if (position == 1) {
            //下面
            LinearLayoutCompat.LayoutParams layoutParams = viewPagerLayoutParams;
            addView(viewPager, layoutParams);
            layoutParams = tabLayoutParams;
            addView(tabLayout, layoutParams);
        } else {
            LinearLayoutCompat.LayoutParams layoutParams = tabLayoutParams;
            addView(tabLayout, layoutParams);
            layoutParams = viewPagerLayoutParams;
            addView(viewPager, layoutParams);
        }
    }

    @Override
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    @Override
    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.removeOnPageChangeListener(listener);
    }

    @Override
    public void addView(View view, String title) {
        adapter.addView(view, title);
    }

    @Override
    public void addView(View view, int index, String title) {
        adapter.addView(view, index, title);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getChildViewCount() {
        return adapter.getChildViewCount();
    }

    @Override
    public int indexOfChildView(View view) {
        return adapter.indexOfView(view);
    }

    @Override
    public View getChildViewAt(int index) {
        return adapter.getView(index);
    }

    @Override
    public boolean removeChildView(View view) {
        return adapter.removeView(view);
    }

    @Override
    public void clear() {
        adapter.clear();
    }

    @Override
    public void notifyChildVisibleChanged(View view) {
        adapter.notifyChildVisibleChanged(view);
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
    public void setTabMode(int mode) {
        // Tab mode and gravity go straight to the strip, so they too need setTabPosition to have
        // run.
        tabLayout.setTabMode(mode);
    }

    @Override
    public void setTabGravity(int gravity) {
        tabLayout.setTabGravity(gravity);
    }

    @Override
    public void setSelectedTabIndicatorColor(@ColorInt int color) {
        tabLayout.setSelectedTabIndicatorColor(color);
    }

    @Override
    public void setSelectedTabIndicatorHeight(int height) {
        tabLayout.setSelectedTabIndicatorHeight(height);
    }
}
