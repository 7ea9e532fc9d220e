/*
 * Lets a ScaleLayoutManager have scrolling turned off: while the flag is false both canScroll
 * checks report false whatever the orientation; while true the ScaleLayoutManager's own answer is
 * used.
 */
package com.vellelia.yeslibrary.compat;

import com.vellelia.yeslibrary.compat.viewpagerlayoutmanager.ScaleLayoutManager;

/**
 * A ScaleLayoutManager whose scrolling can be switched off.
 */
public class ScaleLayoutManagerCompat extends ScaleLayoutManager {

    private boolean scrollEnabled = true;

    public ScaleLayoutManagerCompat(Builder builder) {
        super(builder);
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
