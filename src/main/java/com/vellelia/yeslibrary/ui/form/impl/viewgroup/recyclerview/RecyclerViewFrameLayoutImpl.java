/*
 * FrameLayout that creates one RecyclerViewImpl, fills itself with it, and meets the list contract
 * by forwarding the list calls to it, so other views can be stacked over the list inside the same
 * frame. Scroll measurements and nested scrolling are answered by the inner list, so scroll-aware
 * parents can treat the frame as the scrolling view.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;

public class RecyclerViewFrameLayoutImpl extends FrameLayout implements IRecyclerViewImpl {

    /**
     * Package-private so that subclasses in this package, such as RecyclerViewIndicatorImpl, can
     * attach listeners to the inner list directly.
     */
    final RecyclerViewImpl rv;

    public RecyclerViewFrameLayoutImpl(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewFrameLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewFrameLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inner list gets only the context, so XML attributes and style apply to the frame. It
        // is added at full size before any forwarded call can reach it.
        rv = new RecyclerViewImpl(context);
        addView(rv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * The frame does not scroll by itself, so scroll range, offset and extent all come from the
     * inner list.
     */
    @Override
    public int computeHorizontalScrollRange() {
        return this.rv.computeHorizontalScrollRange();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return this.rv.computeHorizontalScrollOffset();
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return this.rv.computeHorizontalScrollExtent();
    }

    @Override
    public int computeVerticalScrollRange() {
        return this.rv.computeVerticalScrollRange();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return this.rv.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return this.rv.computeVerticalScrollExtent();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return rv.getAdapter();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        rv.setAdapter(adapter);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return rv.getLayoutManager();
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        rv.setLayoutManager(layout);
    }

    @Override
    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        rv.addItemDecoration(decor);
    }

    @Override
    public void scrollToPosition(int position) {
        rv.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        rv.smoothScrollToPosition(position);
    }

    @Override
    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        rv.addOnScrollListener(listener);
    }

    @Override
    public void removeOnScrollListener(RecyclerView.OnScrollListener listener) {
        rv.removeOnScrollListener(listener);
    }

    /**
     * Nested-scroll calls pass through with their type, touch or non-touch, so parents see the
     * inner list's nested-scrolling state.
     */
    @Override
    public boolean startNestedScroll(int axes, int type) {
        return rv.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        rv.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return rv.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return rv.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return rv.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rv;
    }

    @Override
    public void setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        rv.setItemAnimator(itemAnimator);
    }

    /**
     * Replaces the frame's own layout animation, so the controller animates list items rather than
     * the frame's direct children.
     */
    @Override
    public void setLayoutAnimation(LayoutAnimationController controller) {
        rv.setLayoutAnimation(controller);
    }

}
