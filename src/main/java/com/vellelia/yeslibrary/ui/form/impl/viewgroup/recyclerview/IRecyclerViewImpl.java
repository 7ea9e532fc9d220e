/*
 * Common contract for list widgets that are either a RecyclerView themselves or a view wrapping
 * one. It exposes adapter, layout, scrolling and nested-scroll operations, so callers need not
 * know which form they hold.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview;

import android.support.v4.view.NestedScrollingChild2;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

/**
 * IRecyclerViewImpl 封装三种RecyclerView导致的分支逻辑
 */
public interface IRecyclerViewImpl extends IViewGroupImpl, ScrollingView, NestedScrollingChild2 {

    RecyclerView.Adapter getAdapter();

    void setAdapter(RecyclerView.Adapter adapter);

    RecyclerView.LayoutManager getLayoutManager();

    void setLayoutManager(RecyclerView.LayoutManager layout);

    void addItemDecoration(RecyclerView.ItemDecoration decor);

    void scrollToPosition(int position);

    void addOnScrollListener(RecyclerView.OnScrollListener listener);

    void removeOnScrollListener(RecyclerView.OnScrollListener listener);

    /**
     * Returns the list that does the work: the object itself in RecyclerViewImpl, and the inner
     * child in RecyclerViewFrameLayoutImpl.
     */
    RecyclerView getRecyclerView();

    void setItemAnimator(RecyclerView.ItemAnimator itemAnimator);

    void smoothScrollToPosition(int position);
}
