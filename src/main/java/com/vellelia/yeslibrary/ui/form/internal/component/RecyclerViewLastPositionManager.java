/*
 * Remembers a RecyclerView's scroll position across unbind and rebind of the view. The position is
 * saved when scrolling becomes idle, on unbind, and on notifyLastPositionChanged, and restored in
 * bindImpl before the listener is attached. With a LinearSnapHelper or CenterSnapHelper only the
 * centred item is stored. Otherwise it stores the first child's adapter position plus its pixel
 * offset along the scroll axis.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.viewpagerlayoutmanager.CenterSnapHelper;
import com.vellelia.yeslibrary.compat.viewpagerlayoutmanager.ViewPagerLayoutManager;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

public class RecyclerViewLastPositionManager extends RecyclerView.OnScrollListener {

    /**
     * Null until the first successful save, in which case load does nothing.
     */
    @Nullable
    private Integer lastPosition;

    /**
     * Null after a snap-helper save, and load then uses offset 0.
     */
    @Nullable
    private Integer lastOffset;


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            save(recyclerView);
        }
    }

    /**
     * Restores before adding the listener, so the listener is only attached after the position has
     * been applied.
     */
    public void bindImpl(IRecyclerViewImpl impl) {
        load(impl);
        impl.addOnScrollListener(this);
    }

    /**
     * Saves while the view still holds its children, then stops listening.
     */
    public void unBindImpl(IRecyclerViewImpl impl) {
        save(impl.getRecyclerView());
        impl.removeOnScrollListener(this);
    }

    private void save(RecyclerView recyclerView) {
        RecyclerView.OnFlingListener onFlingListener = recyclerView.getOnFlingListener();
        if ((onFlingListener instanceof LinearSnapHelper)
                || (onFlingListener instanceof CenterSnapHelper)) {
            // If no centre item is found, lastPosition is set to null here and the method falls
            // through to the first-child path.
            lastPosition = ViewAttrsUtils.findCenterItemPosition(recyclerView);
            if (lastPosition != null) {
                lastOffset = null;
                return;
            }
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View firstView = layoutManager.getChildAt(0);
        // With no laid-out children there is nothing to measure, so the earlier saved values are
        // kept.
        if (firstView == null) {
            return;
        }
        lastPosition = layoutManager.getPosition(firstView);
        float transX = firstView.getTranslationX();
        float transY = firstView.getTranslationY();
        Rect rect = new Rect();
        // Bounds include decorations and margins, and translation is added so an animating child
        // is measured where it is drawn.
        recyclerView.getDecoratedBoundsWithMargins(firstView, rect);
        int orientation = ViewAttrsUtils.getOrientation(layoutManager);
        if (orientation == RecyclerView.VERTICAL) {
            // Example: a vertical list whose first row is scrolled 40px above the top gives
            // rect.top -40 and translation 0, so lastOffset is -40 and the restore puts that row
            // 40px above the top again.
            lastOffset = (int) (rect.top + transY);
        } else {
            lastOffset = (int) (rect.left + transX);
        }
    }

    private void load(IRecyclerViewImpl impl) {
        if (lastPosition == null) {
            return;
        }
        int offset = lastOffset == null ? 0 : lastOffset;
        RecyclerView.LayoutManager layoutManager = impl.getLayoutManager();
        // A negative position, such as the -1 RecyclerView.NO_POSITION that getPosition can
        // return, is skipped.
        if (lastPosition >= 0) {
            // Checked first; this manager gets only the position and no offset. Layout managers
            // that match none of the three types are left unscrolled.
            if (layoutManager instanceof ViewPagerLayoutManager) {
                layoutManager.scrollToPosition(lastPosition);
            } else if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(lastPosition, offset);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(lastPosition, offset);
            }
        }
    }


    /**
     * Lets the owner record the current position outside the idle-scroll and unbind events.
     */
    public void notifyLastPositionChanged(IRecyclerViewImpl impl) {
        RecyclerView recyclerView = impl.getRecyclerView();
        save(recyclerView);
    }
}
