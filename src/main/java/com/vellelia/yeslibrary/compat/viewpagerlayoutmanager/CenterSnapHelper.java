/*
 * Snaps a RecyclerView that uses a ViewPagerLayoutManager so an item ends centred.
 * attachToRecyclerView registers this as the view's fling listener and adds a scroll listener.
 * Until then, or while another layout manager is set, both snap paths do nothing. A fling moves
 * one position in its direction, and a scroll that moved and then goes idle re-centres the nearest
 * item. Both smooth-scroll through scrollBy along the manager's orientation.
 */
package com.vellelia.yeslibrary.compat.viewpagerlayoutmanager;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Snaps a list laid out by a {@link ViewPagerLayoutManager} so that an item ends centred: a fling
 * moves one page in its direction, and a drag that stops between pages settles on the nearest.
 */
public class CenterSnapHelper extends RecyclerView.OnFlingListener {

    @Nullable
    private RecyclerView recyclerView;
    /**
     * Any movement sets the flag, so going idle without moving does not snap. The flag is cleared
     * before snapping, and the snap's own scroll sets it again, which ends in a second snap that
     * finds nothing to scroll.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private boolean scrolled = false;

        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                scrolled = false;
                snapToCenter();
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }
    };

    public void attachToRecyclerView(@Nullable RecyclerView view) {
        // Re-attaching the same view returns early so its listeners are not added twice.
        if (recyclerView == view) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.setOnFlingListener(null);
        }
        recyclerView = view;
        if (view != null) {
            view.setOnFlingListener(this);
            view.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof ViewPagerLayoutManager)) {
            return false;
        }
        ViewPagerLayoutManager layoutManager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
        int velocity = layoutManager.getOrientation() == ViewPagerLayoutManager.HORIZONTAL ? velocityX : velocityY;
        if (velocity == 0) {
            return false;
        }
        // For example, position 3 with negative velocity targets 2. On the last item a forward
        // fling is clamped back to that item, which re-centres it.
        int target = layoutManager.getCurrentPosition() + (velocity > 0 ? 1 : -1);
        target = Math.max(0, Math.min(layoutManager.getItemCount() - 1, target));
        scrollBy(layoutManager, layoutManager.getOffsetToPosition(target));
        return true;
    }

    void snapToCenter() {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof ViewPagerLayoutManager)) {
            return;
        }
        ViewPagerLayoutManager layoutManager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
        scrollBy(layoutManager, layoutManager.getOffsetToCenter());
    }

    private void scrollBy(ViewPagerLayoutManager layoutManager, int delta) {
        if (delta == 0) {
            return;
        }
        if (layoutManager.getOrientation() == ViewPagerLayoutManager.HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }
}
