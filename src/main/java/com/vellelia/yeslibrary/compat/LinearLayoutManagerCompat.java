/*
 * Adds two settings to LinearLayoutManager: a switch that turns off scrolling by making both
 * canScroll checks report false, and a smooth-scroll duration. When the duration is positive,
 * smoothScrollToPosition replaces the default scroller with one whose timings are all fixed to
 * that duration; otherwise the default behaviour is kept.
 */
package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * A LinearLayoutManager whose scrolling can be switched off, and whose smooth scrolls can be given
 * a fixed duration.
 */
public class LinearLayoutManagerCompat extends LinearLayoutManager {

    private boolean scrollEnabled = true;
    /**
     * Duration in milliseconds of a smooth scroll to a position; 0 or less keeps the default
     * speed.
     */
    private int smoothScrollDuration = 0;

    public LinearLayoutManagerCompat(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setSmoothScrollDuration(int smoothScrollDuration) {
        this.smoothScrollDuration = smoothScrollDuration;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (smoothScrollDuration <= 0) {
            super.smoothScrollToPosition(recyclerView, state, position);
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Spreads the duration over one page of the list.
                int extent = getOrientation() == HORIZONTAL ? getWidth() : getHeight();
                // Gives milliseconds per pixel, e.g. 300 ms over a 1000 px tall list is 0.3 ms per
                // pixel; before layout the extent is 0 and the default speed is kept instead of
                // dividing by zero.
                return extent > 0 ? (float) smoothScrollDuration / extent : super.calculateSpeedPerPixel(displayMetrics);
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Every step, however far, takes the full duration, both while the scroller seeks
                // the target and when it settles on it below.
                return smoothScrollDuration;
            }

            @Override
            protected int calculateTimeForDeceleration(int dx) {
                return smoothScrollDuration;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
