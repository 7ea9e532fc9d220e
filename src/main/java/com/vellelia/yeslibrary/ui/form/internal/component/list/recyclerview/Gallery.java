/*
 * Gallery component, type 257, that shows rows through the shared recycler base and is never
 * page-loaded. In repeat mode it uses RepeatIndexMap and parks the scroll position at rowCount ×
 * DEFAULT_OFFSET_RATIO, so rows can be scrolled both ways. viewDataSize keeps the count last
 * applied to the view, so only a real size change moves the scroll position. Indicator-capable
 * views get the row count after bind and after every full data-set change. Inserts and removals
 * redo the whole data set, then shift the scroll so the centered item stays put, or reset the
 * repeat offset when the first row arrives or the last one leaves.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaGallery;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewIndicatorImpl;

public class Gallery extends BaseRecyclerView<MetaGallery, IRecyclerViewImpl> {
    /**
     * Multiplier for the repeat-mode start position: 5 rows give 50000, a multiple of 5 that maps
     * to row 0 and leaves about 50000 positions to scroll backwards.
     */
    private static final int DEFAULT_OFFSET_RATIO = 10000;
    private int viewDataSize;   //虽然在onRefresh是否刷新时判别了size是否变化。但是onRefresh在onBind也会被调用。因此需要一个viewDataSize记录界面真实的数据量。！与属性值不同。
    /**
     * Last position scrolled to in repeat mode; it is 0 when there are no rows.
     */
    private int offset;

    public Gallery(MetaGallery meta, IForm form, @Nullable IListComponent iListComponent) {
        super(meta, form, iListComponent);
    }

    @Override
    public int getComponentType() {
        return 257;
    }

    @Override
    protected boolean isDBPageLoadType() {
        return false;
    }

    @Override
    protected void onBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onBindImpl(impl);
        if (impl instanceof IRecyclerViewIndicatorImpl) {
            //必须在super.onBindImpl(impl);之后,先执行这之前可能有数据,有的话记录页数
            notifyPageSizeChanged((IRecyclerViewIndicatorImpl) impl, size());
        }
    }

    @Override
    protected void onRefreshImpl(@NonNull IRecyclerViewImpl impl) {
        super.onRefreshImpl(impl);
        // Runs on every refresh, including the one during bind, so the offset is recomputed only
        // when the row count differs from viewDataSize; 0 rows give offset 0.
        if (meta.isRepeat()) {
            int dataSize = size();
            if (viewDataSize != dataSize) {   //可能双向数据绑定等。
                offset = dataSize >= 1 ? dataSize * DEFAULT_OFFSET_RATIO : 0;
                scrollToPosition(impl, offset);   //实际的值，可以从0开始等。
                viewDataSize = dataSize;
            }
        }
    }

    @Override
    protected RecyclerViewIndexMap createViewIndexMap() {
        if (meta.isRepeat()) {
            return new RepeatIndexMap(this);
        } else {
            return super.createViewIndexMap();
        }
    }

    @Override
    protected void notifyDataSetChanged(IRecyclerViewImpl impl) {
        super.notifyDataSetChanged(impl);

        if (impl instanceof IRecyclerViewIndicatorImpl) {
            notifyPageSizeChanged((IRecyclerViewIndicatorImpl) impl, size());
        }
    }

    @Override
    protected void notifyItemChanged(int rowIndex) {
        if (!meta.isRepeat()) {
            super.notifyItemChanged(rowIndex);
        } else {
            IRecyclerViewImpl recyclerViewImpl = getImpl();
            if (recyclerViewImpl != null) {
                // A repeated row appears at many positions. Every position from two before the
                // first visible one to two after the last visible one is scanned, and each
                // position whose remainder by size() equals rowIndex is refreshed. With 5 rows and
                // 50000–50001 visible, 49998–50003 are scanned and only 50000 matches row 0. The
                // layout manager must be a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewImpl.getLayoutManager();
                int startIndex = layoutManager.findFirstVisibleItemPosition() - 2;
                int endIndex = layoutManager.findLastVisibleItemPosition() + 2;
                for (int viewIndex = startIndex; viewIndex <= endIndex; viewIndex++) {
                    if (viewIndex % size() == rowIndex) {
                        recyclerViewImpl.getAdapter().notifyItemChanged(viewIndex);
                    }
                }
            }
        }
    }

    /**
     * 插入行位于居中项之前或同处时,后移一位以保持居中项不变
     */
    @Override
    protected void notifyItemInserted(int rowIndex) {
        IRecyclerViewImpl impl = getImpl();
        if (impl != null) {
            notifyDataSetChanged(impl);
        }

        int dataSize = size();
        if (!meta.isRepeat()) {
            // Non-repeat case: if the centered item is at or after the inserted row and is not the
            // last, it scrolls one further; with 6 rows, center 3 and an insert at 1, it moves to
            // 4.
            if (impl != null && dataSize > 1) {
                Integer firstIndex = ViewAttrsUtils.findCenterItemPosition(impl.getRecyclerView());
                if (firstIndex != null && firstIndex < dataSize - 1 && firstIndex >= rowIndex) {
                    impl.scrollToPosition(++firstIndex);
                }
            }
        } else {
            // Recording the new count here stops the next onRefreshImpl from treating it as a size
            // change and jumping back to the offset.
            viewDataSize = dataSize;
            if (dataSize == 1) {
                // Equals 1 × DEFAULT_OFFSET_RATIO, the same start onRefreshImpl would pick for one
                // row.
                offset = DEFAULT_OFFSET_RATIO / 1;
                if (impl != null) {
                    scrollToPosition(impl, offset);
                }
            }
        }
    }

    @Override
    protected void notifyItemRemoved(int rowIndex) {
        IRecyclerViewImpl impl = getImpl();
        if (impl != null) {
            notifyDataSetChanged(impl);
        }

        int dataSize = size();
        if (!meta.isRepeat()) {
            // Mirror of the insert case: a centered item past position 0 and at or after the
            // removed row moves back one.
            if (impl != null && dataSize > 0) {
                Integer firstIndex = ViewAttrsUtils.findCenterItemPosition(impl.getRecyclerView());
                if (firstIndex != null && firstIndex > 0 && firstIndex < dataSize && firstIndex >= rowIndex) {
                    impl.scrollToPosition(--firstIndex);
                }
            }
        } else {
            viewDataSize = dataSize;
            // Losing the last row resets the offset and scrolls to position 0.
            if (dataSize == 0) {
                offset = 0;
                if (impl != null) {
                    scrollToPosition(impl, offset);
                }
            }
        }
    }

    private void scrollToPosition(IRecyclerViewImpl impl, int offset) {
        impl.getLayoutManager().scrollToPosition(offset);
    }

    private void notifyPageSizeChanged(IRecyclerViewIndicatorImpl recyclerViewImpl, int totalCount) {
        recyclerViewImpl.notifyPageSizeChanged(totalCount);
    }
}
