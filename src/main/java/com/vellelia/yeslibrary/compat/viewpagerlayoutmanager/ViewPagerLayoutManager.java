package com.vellelia.yeslibrary.compat.viewpagerlayoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays items out one after another like pages: the item at the current scroll offset sits in the
 * centre of the list and its neighbours follow at a fixed interval. Subclasses set the interval
 * and change each item's look by its distance from the centre.
 * <p>
 * It extends LinearLayoutManager so callers that ask a LinearLayoutManager for its orientation or
 * visible positions keep working, but it does its own layout and scrolling.
 */
public abstract class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * Scroll offset in pixels along the orientation; the item at position p is centred when the
     * offset is p * interval.
     */
    protected float mOffset;
    /**
     * Distance in pixels between the centres of two neighbouring items.
     */
    protected float mInterval;
    protected int mDecoratedMeasurement;
    protected int mDecoratedMeasurementInOther;
    private int mPendingScrollPosition = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        setItemPrefetchEnabled(false);
    }

    /**
     * The interval between item centres, from the measured item size in
     * {@link #mDecoratedMeasurement}.
     */
    protected abstract float setInterval();

    /**
     * Changes an item's look by its distance from the centre: 0 is centred, an interval is one
     * page away.
     */
    protected abstract void setItemViewProperty(View itemView, float targetOffset);

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        removeAllViews();
    }

    @Override
    public boolean canScrollHorizontally() {
        return getOrientation() == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return getOrientation() == VERTICAL;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        mOffset = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        // Every item is measured like the first one; the interval follows from that size.
        View scrap = recycler.getViewForPosition(0);
        measureChildWithMargins(scrap, 0, 0);
        boolean horizontal = getOrientation() == HORIZONTAL;
        mDecoratedMeasurement = horizontal ? getDecoratedMeasuredWidth(scrap) : getDecoratedMeasuredHeight(scrap);
        mDecoratedMeasurementInOther = horizontal ? getDecoratedMeasuredHeight(scrap) : getDecoratedMeasuredWidth(scrap);
        recycler.recycleView(scrap);
        mInterval = setInterval();

        if (mPendingScrollPosition != RecyclerView.NO_POSITION) {
            mOffset = mPendingScrollPosition * mInterval;
            mPendingScrollPosition = RecyclerView.NO_POSITION;
        }
        mOffset = clampOffset(mOffset, state.getItemCount());
        detachAndScrapAttachedViews(recycler);
        layoutItems(recycler, state.getItemCount());
    }

    private float clampOffset(float offset, int itemCount) {
        float max = Math.max(0, (itemCount - 1) * mInterval);
        return Math.max(0, Math.min(max, offset));
    }

    private void layoutItems(RecyclerView.Recycler recycler, int itemCount) {
        detachAndScrapAttachedViews(recycler);
        if (mInterval <= 0) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        int mainSpace = horizontal ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        int otherSpace = horizontal ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
        int current = Math.round(mOffset / mInterval);
        // Items more than half a list plus one item away from the centre are not visible.
        int reach = (int) Math.ceil((mainSpace / 2f + mDecoratedMeasurement) / mInterval);
        int start = Math.max(0, current - reach);
        int end = Math.min(itemCount - 1, current + reach);
        for (int i = start; i <= end; i++) {
            float targetOffset = i * mInterval - mOffset;
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int mainStart = (int) (mainSpace / 2f - mDecoratedMeasurement / 2f + targetOffset);
            int otherStart = (otherSpace - mDecoratedMeasurementInOther) / 2;
            if (horizontal) {
                int left = getPaddingLeft() + mainStart;
                int top = getPaddingTop() + otherStart;
                layoutDecoratedWithMargins(view, left, top, left + mDecoratedMeasurement, top + mDecoratedMeasurementInOther);
            } else {
                int left = getPaddingLeft() + otherStart;
                int top = getPaddingTop() + mainStart;
                layoutDecoratedWithMargins(view, left, top, left + mDecoratedMeasurementInOther, top + mDecoratedMeasurement);
            }
            setItemViewProperty(view, targetOffset);
        }
        // Views that are no longer visible go back to the pool.
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return getOrientation() == HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return getOrientation() == VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0 || mInterval <= 0) {
            return 0;
        }
        float target = clampOffset(mOffset + delta, state.getItemCount());
        int consumed = Math.round(target - mOffset);
        mOffset += consumed;
        layoutItems(recycler, state.getItemCount());
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        if (mInterval > 0) {
            mOffset = position * mInterval;
        } else {
            mPendingScrollPosition = position;
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int delta = getOffsetToPosition(position);
        if (getOrientation() == HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    /**
     * The position of the item nearest the centre.
     */
    public int getCurrentPosition() {
        if (getItemCount() == 0 || mInterval <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(getItemCount() - 1, Math.round(mOffset / mInterval)));
    }

    /**
     * The scroll, in pixels, that centres the given position.
     */
    public int getOffsetToPosition(int position) {
        return Math.round(position * mInterval - mOffset);
    }

    /**
     * The scroll, in pixels, that centres the item nearest the centre.
     */
    public int getOffsetToCenter() {
        return getOffsetToPosition(getCurrentPosition());
    }

    @Override
    public View findViewByPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) == position) {
                return child;
            }
        }
        return null;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return Math.round(mOffset);
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return Math.round(mOffset);
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return Math.round(Math.max(0, state.getItemCount() - 1) * mInterval) + getWidth();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return Math.round(Math.max(0, state.getItemCount() - 1) * mInterval) + getHeight();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getWidth();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }
}
