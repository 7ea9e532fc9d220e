/*
 * Shows list items as a cycling carousel when the meta repeat flag is set, and as an ordinary list
 * otherwise. In repeat mode it uses RotatorIndexMap and parks the view far into the adapter range,
 * at DEFAULT_OFFSET_RATIO times the item count. A Timer scrolls it forward every intervalTime
 * milliseconds while more than one item exists. Bind, refresh, insert and remove keep offset,
 * viewDataSize and the timer in step, and unbind stops the timer. setIntervalTime has to be called
 * before rotation starts, since a zero interval schedules nothing.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotator;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewIndicatorImpl;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 重复控件
 */

public class Rotator extends BaseRecyclerView<MetaRotator, IRecyclerViewImpl> {

    /**
     * Adapter position scrolled to when the item count changes. With 3 items it is 30000, and
     * 30000 % 3 is 0, so the view starts on the first data item.
     */
    private int offset;
    private static final int DEFAULT_OFFSET_RATIO = 10000;
    /**
     * Timer period in milliseconds. It stays 0 until setIntervalTime is called, and startTask
     * schedules nothing while it is zero or negative.
     */
    private long intervalTime;
    /**
     * Item count at the last refresh, insert or remove. A refresh compares it with the new count
     * and, when they differ, resets the position and starts or stops rotation.
     */
    private int viewDataSize;

    /**
     * task and timer are non-null only while rotation is scheduled. stopTask sets both back to
     * null.
     */
    private TimerTask task;
    private Timer timer;

    public Rotator(MetaRotator metaComp, IForm form, @Nullable IListComponent parentComp) {
        super(metaComp, form, parentComp);
    }

    /**
     * Starts rotation only when repeat is on and there are at least two items. The indicator is
     * told the plain item count, not the repeated adapter count.
     */
    @Override
    protected void onBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onBindImpl(impl);

        if (impl instanceof IRecyclerViewIndicatorImpl) {
            notifyPageSizeChanged(((IRecyclerViewIndicatorImpl) impl), size());
        }

        if (meta.isRepeat()) {
            if (size() > 1) {
                startTask(impl);
            }
        }
    }

    /**
     * Acts only when the count differs from viewDataSize. That field starts at 0, so the first
     * refresh that brings data re-centres the view.
     */
    @Override
    protected void onRefreshImpl(@NonNull IRecyclerViewImpl impl) {
        super.onRefreshImpl(impl);

        if (meta.isRepeat()) {
            int newSize = size();
            if (viewDataSize != newSize) {
                if (newSize > 1) {
                    // Multiplying by the count keeps offset % newSize at 0. For example, 4 items
                    // give 40000, which maps to item 0.
                    offset = DEFAULT_OFFSET_RATIO * newSize;
                } else {
                    offset = 0;
                }
                scrollToPosition(impl, offset);

                // startTask does not cancel a running timer, so it is called only when none runs;
                // bind may have started one while the stored count was still zero.
                if (newSize > 1 && timer == null) {
                    startTask(impl);
                } else if (newSize <= 1) {
                    stopTask();
                }

                viewDataSize = newSize;
            }
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onUnBindImpl(impl);
        stopTask();
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * Repeat mode needs RotatorIndexMap, which maps the repeated adapter positions; otherwise the
     * base map is used.
     */
    @Override
    protected RecyclerViewIndexMap createViewIndexMap() {
        if (meta.isRepeat()) {
            return new RotatorIndexMap(this);
        } else {
            return super.createViewIndexMap();
        }
    }

    /**
     * After the base refresh, any indicator is told the current item count, so it shows one page
     * per item.
     */
    @Override
    protected void notifyDataSetChanged(IRecyclerViewImpl impl) {
        super.notifyDataSetChanged(impl);
        if (impl instanceof IRecyclerViewIndicatorImpl) {
            notifyPageSizeChanged(((IRecyclerViewIndicatorImpl) impl), size());
        }
    }

    /**
     * In repeat mode, one data item appears at many adapter positions, all equal modulo size().
     * This scans the visible range widened by two on each side and notifies every match. For
     * example, with size 3, visible 30000 and position 1, it scans 29998..30002 and notifies 29998
     * and 30001.
     */
    @Override
    protected void notifyItemChanged(int position) {
        IRecyclerViewImpl impl = getImpl();
        if (impl != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) impl.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            first -= 2;
            int last = layoutManager.findLastVisibleItemPosition() + 2;

            for (int i = first; i <= last; ++i) {
                if (i % size() == position) {
                    impl.getAdapter().notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Repeat mode refreshes the whole data set instead of inserting one item. Only the step from
     * one item to two sets offset to 10000, scrolls there and starts rotation. In non-repeat mode
     * the indicator is updated unless exactly one item now exists.
     */
    @Override
    protected void notifyItemInserted(int position) {
        if (meta.isRepeat()) {
            int newSize = size();
            viewDataSize = newSize;

            if (newSize == 2) {
                offset = DEFAULT_OFFSET_RATIO;
            }

            IRecyclerViewImpl impl = getImpl();
            if (impl != null) {
                notifyDataSetChanged(impl);
                if (newSize == 2) {
                    scrollToPosition(impl, offset);
                    startTask(impl);
                }
            }
        } else {
            super.notifyItemInserted(position);
            if (size() != 1) {
                IRecyclerViewImpl impl = getImpl();
                if (impl instanceof IRecyclerViewIndicatorImpl) {
                    notifyPageSizeChanged(((IRecyclerViewIndicatorImpl) impl), size());
                }
            }
        }
    }

    /**
     * In repeat mode, dropping to one item resets offset to 0, stops rotation and scrolls to
     * position 0 after the full refresh. In non-repeat mode the indicator is updated unless the
     * list is now empty.
     */
    @Override
    protected void notifyItemRemoved(int position) {
        if (meta.isRepeat()) {
            int newSize = size();
            viewDataSize = newSize;

            if (newSize == 1) {
                offset = 0;
                stopTask();
            }

            IRecyclerViewImpl impl = getImpl();
            if (impl != null) {
                notifyDataSetChanged(impl);
                if (newSize == 1) {
                    scrollToPosition(impl, offset);
                }
            }
        } else {
            super.notifyItemRemoved(position);
            if (size() != 0) {
                IRecyclerViewImpl impl = getImpl();
                if (impl instanceof IRecyclerViewIndicatorImpl) {
                    notifyPageSizeChanged(((IRecyclerViewIndicatorImpl) impl), size());
                }
            }
        }
    }

    @Override
    protected boolean isChildHeightMatchParent() {
        return true;
    }

    @Override
    protected boolean isChildWidthMatchParent() {
        return true;
    }

    /**
     * Repeat mode turns off paged loading whatever the base class decides.
     */
    @Override
    protected boolean isDBPageLoadType() {
        return !meta.isRepeat() && super.isDBPageLoadType();
    }

    /**
     * The first tick comes after 100 ms, then one every intervalTime ms. Each call creates a new
     * Timer and a new MyTask.
     */
    private void startTask(IRecyclerViewImpl impl) {
        if (intervalTime > 0) {
            task = new MyTask(impl);
            timer = new Timer();
            timer.schedule(task, 100, intervalTime);
        }
    }

    /**
     * Cancels and purges the timer, then cancels the task. It does nothing for either one that is
     * already null.
     */
    private void stopTask() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private void scrollToPosition(IRecyclerViewImpl impl, int position) {
        RecyclerView.LayoutManager layoutManager = impl.getLayoutManager();
        layoutManager.scrollToPosition(position);
    }

    private void notifyPageSizeChanged(IRecyclerViewIndicatorImpl impl, int pageSize) {
        impl.notifyPageSizeChanged(pageSize);
    }

    @Override
    public int getComponentType() {
        return 256;
    }

    /**
     * Keeps the impl passed when rotation started, so later ticks scroll that view even if the
     * component is bound to another one.
     */
    private class MyTask extends TimerTask {
        private IRecyclerViewImpl impl;

        MyTask(IRecyclerViewImpl impl) {
            this.impl = impl;
        }

        @Override
        public void run() {
            // Runs on the Timer thread, so the scroll is posted to the view's UI thread. Each tick
            // scrolls to the position after the last visible one. It is skipped when nothing is
            // visible, which gives -1.
            impl.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) impl.getLayoutManager();

                    int childLast = layoutManager.findLastVisibleItemPosition();
                    if (childLast >= 0) {
                        childLast++;
                        impl.smoothScrollToPosition(childLast);
                    }
                }
            });
        }
    }
}
