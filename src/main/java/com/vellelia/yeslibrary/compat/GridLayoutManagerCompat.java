/*
 * Adds a switch that turns off scrolling in both directions by making canScrollVertically and
 * canScrollHorizontally report false; with the switch on, GridLayoutManager's own answer is used.
 */
package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager whose scrolling can be switched off.
 */
public class GridLayoutManagerCompat extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public GridLayoutManagerCompat(Context context, int spanCount) {
        super(context, spanCount);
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
