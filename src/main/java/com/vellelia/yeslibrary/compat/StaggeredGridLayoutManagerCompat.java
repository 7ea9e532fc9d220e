/*
 * Wraps the staggered grid layout manager with a flag; while the flag is false, both scroll checks
 * answer false, and otherwise the parent's answer stands.
 */
package com.vellelia.yeslibrary.compat;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * A StaggeredGridLayoutManager whose scrolling can be switched off.
 */
public class StaggeredGridLayoutManagerCompat extends StaggeredGridLayoutManager {

    /**
     * Starts true, so the manager scrolls normally until setScrollEnabled(false) is called.
     */
    private boolean scrollEnabled = true;

    public StaggeredGridLayoutManagerCompat(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
