/*
 * Pager adapter that holds every added child in order but shows as pages only those whose
 * visibility is VISIBLE. Page positions index the visible list, while public indexes refer to the
 * full list. Each child is tagged with its caption, its owning tab layout and its index at
 * insertion. The caption tag supplies page titles, and the index tag decides which pages are
 * rebuilt after a visibility change. Selection converts between the two index spaces by finding
 * the same view in each list, then steers the ViewPager passed in.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;

import java.util.ArrayList;
import java.util.List;

class TabLayoutPagerAdapter extends PagerAdapter {

    private final ViewPager mViewPager;
    private final ITabLayoutImpl mParentView;
    /**
     * Every child in insertion order; mVisibleViews holds the VISIBLE subset in the same relative
     * order and is the list the pager pages through.
     */
    private final List<View> mViews = new ArrayList<>();

    private final List<View> mVisibleViews = new ArrayList<>();
    /**
     * Page the pager last reported as primary; ViewPagerCompat reads it to size a wrap-content
     * pager, and it is null until the first setPrimaryItem.
     */
    private View mCurrentView;
    @Nullable
    private Integer mVisibleChangedIndex;

    TabLayoutPagerAdapter(ITabLayoutImpl parentView, ViewPager viewPager) {
        this.mParentView = parentView;
        this.mViewPager = viewPager;
    }

    @Override
    public int getCount() {
        return mVisibleViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are the child views themselves, so the view is added to the container and returned as
     * its own key, which isViewFromObject matches by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mVisibleViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) mVisibleViews.get(position).getTag(R.id.component_tab_caption);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (View) object;
    }

    @Override
    public int getItemPosition(Object object) {
        Object childIndex = ((View) object).getTag(R.id.component_tab_index);
        Integer index;
        if (childIndex instanceof Integer) {
            index = (Integer) childIndex;
        } else {
            index = null;
        }
        // mVisibleChangedIndex is only set during notifyChildVisibleChanged. Pages at or after the
        // changed child's stored index, or with no index, are rebuilt, and earlier pages keep
        // their position. Pages no longer in the visible list are always rebuilt, and the rest
        // report their current position.
        int position = mVisibleViews.indexOf(object);
        if (position < 0 || (mVisibleChangedIndex != null && (index == null || index >= mVisibleChangedIndex)))
            return POSITION_NONE;
        else
            return position;
    }

    int getChildViewCount() {
        return mViews.size();
    }

    View getCurrentView() {
        return mCurrentView;
    }

    /**
     * Appends to both lists; a child that is not VISIBLE now joins the page list only later,
     * through notifyChildVisibleChanged.
     */
    void addView(View view, String title) {
        setChildTag(view, title, mViews.size());
        mViews.add(view);
        if (view.getVisibility() == View.VISIBLE) {
            mVisibleViews.add(view);
        }
    }

    /**
     * Places a visible child right after the nearest visible child before it. Example: with A
     * (visible), B (gone), C (visible), inserting visible D at 2 gives A, B, D, C; the backward
     * scan finds A at page 0, so D becomes page 1 and the pages are A, D, C.
     */
    void addView(View view, int index, String title) {
        setChildTag(view, title, index);
        mViews.add(index, view);

        if (view.getVisibility() == View.VISIBLE) {
            View preView = null;
            for (int i = index - 1; i >= 0; i--) {
                View child = mViews.get(i);
                if (child.getVisibility() == View.VISIBLE) {
                    preView = child;
                    break;
                }
            }

            // An insertIndex of -1 with no predecessor puts the child at page 0. A predecessor
            // that is VISIBLE but absent from the page list, because its change was not yet
            // notified, sends the child to the end.
            int insertIndex = preView == null ? -1 : mVisibleViews.indexOf(preView);
            if (preView == null || insertIndex >= 0) {
                mVisibleViews.add(insertIndex + 1, view);
            } else {
                mVisibleViews.add(view);
            }
        }
    }

    View getView(int index) {
        return mViews.get(index);
    }

    int indexOfView(View child) {
        return mViews.indexOf(child);
    }

    boolean removeView(View child) {
        if (child.getVisibility() == View.VISIBLE) {
            mVisibleViews.remove(child);
        }
        clearChildTag(child);
        return mViews.remove(child);
    }

    void clear() {
        for (View view : mViews) {
            clearChildTag(view);
        }
        mViews.clear();
        mVisibleViews.clear();
    }

    /**
     * Rebuilds the page list from the full list. The changed child's stored index is kept only
     * while notifyDataSetChanged runs, since the pager queries getItemPosition during that call;
     * clearing it afterwards lets later notifications keep pages in place.
     */
    void notifyChildVisibleChanged(View view) {
        mVisibleViews.clear();
        for (View v : mViews) {
            if (v.getVisibility() == View.VISIBLE) {
                mVisibleViews.add(v);
            }
        }
        Object visibleTabIndex = view.getTag(R.id.component_tab_index);
        mVisibleChangedIndex = visibleTabIndex instanceof Integer ? (Integer) visibleTabIndex : null;
        notifyDataSetChanged();
        mVisibleChangedIndex = null;
    }


    /**
     * Maps the pager's current page back to a full-list index; returns -1 when the current item
     * lies past the page list, such as item 0 with no visible children.
     */
    int getSelectIndex() {
        int position = mViewPager.getCurrentItem();
        if (position < mVisibleViews.size()) {
            View view = mVisibleViews.get(position);
            return mViews.indexOf(view);
        }
        return -1;
    }

    /**
     * Returns false for an index outside the full list or for a child that is not currently a
     * page; otherwise moves the pager to that child's page.
     */
    boolean setSelectIndex(int index) {
        if (index >= 0 && index < mViews.size()) {
            View view = mViews.get(index);
            int position = mVisibleViews.indexOf(view);
            if (position >= 0) {
                mViewPager.setCurrentItem(position);
                return true;
            }
        }
        return false;
    }

    private void setChildTag(View child, String caption, int index) {
        child.setTag(R.id.component_tab_caption, caption);
        child.setTag(R.id.component_tab_parent, mParentView);
        child.setTag(R.id.component_tab_index, index);
    }

    private void clearChildTag(View child) {
        child.setTag(R.id.component_tab_caption, null);
        child.setTag(R.id.component_tab_parent, null);
        child.setTag(R.id.component_tab_index, null);

    }
}
