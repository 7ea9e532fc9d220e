/*
 * Sets offsets on grid cells so the gap between neighbouring cells is cellGap, with no extra space
 * at the outer edges, and rows after the first are separated by rowGap. The span position is the
 * adapter position modulo spanCount. In horizontal orientation the same scheme runs along the
 * other axis. Items with negative view types other than the prompt-image type can be left without
 * offsets.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 列数
     */
    private final int spanCount;
    /**
     * 上下间距
     */
    private final int rowGap;
    /**
     * 左右间距
     */
    private final int cellGap;
    /**
     * 平均分配间距
     */
    private float rowMean;
    /**
     * 平均分配间距
     */
    private float cellMean;
    /**
     * 方向
     * <p/>
     * {@link GridLayoutManager#VERTICAL}
     * {@link GridLayoutManager#HORIZONTAL}
     */
    private final int orientation;
	/**
	 * 是否跳过负数的ViewType("PROMPT_IMAGE_VIEW_TYPE"除外)
	 *
	 */
	private final boolean skipNegativeViewType;

    public GridItemDecoration(int spanCount, int rowGap, int cellGap, int orientation) {
        this(spanCount, rowGap, cellGap, orientation, true);
    }

	public GridItemDecoration(int spanCount, int rowGap, int cellGap, int orientation, boolean skipNegativeViewType) {
        this.spanCount = spanCount;
        this.rowGap = rowGap;
        this.cellGap = cellGap;
        this.orientation = orientation;
		this.skipNegativeViewType = skipNegativeViewType;

		// Share of the gaps that each cell gives up: with 3 spans and cellGap 30, cellMean is
		// 2*30/3 = 20.
		rowMean = 1f * (spanCount - 1) * rowGap / spanCount;
        cellMean = 1f * (spanCount - 1) * cellGap / spanCount;
    }

    /**
     * 公式:
     * 实际间距 = (列数-1)*间距/列数
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position get no offsets.
        if (position == RecyclerView.NO_POSITION) {
			return;
		}

		/*
		除PROMPT_IMAGE_VIEW_TYPE外的负数ViewType
		跳过间距设置
		 */
		if (skipNegativeViewType) {
			int itemViewType = parent.getAdapter().getItemViewType(position);
			if (itemViewType < 0) {
				if (itemViewType != IRowIndexMap.PROMPT_IMAGE_VIEW_TYPE) {
					return;
				}
			}
		}

        // With cellGap 30 and 3 spans: span 0 gets right 20, span 1 gets left 10 and right 10, and
        // span 2 gets left 20. Each cell gives up 20, and each inner gap sums to 30.
        int spanPosition = position % spanCount;

		if (orientation == GridLayoutManager.VERTICAL) {
            if (spanPosition == 0) {
				outRect.right = (int) cellMean;
            } else {
                int nextPosition = spanPosition + 1;
                if (nextPosition == spanCount) {
	                outRect.left = (int) (cellGap * spanPosition - cellMean * spanPosition);
                } else {
	                outRect.left = (int) (cellGap * spanPosition - cellMean * spanPosition);
	                outRect.right = (int) (cellMean * nextPosition - cellGap * spanPosition);
                }
            }

			// Positions from spanCount on lie past the first row, which gets no top gap.
			if (position >= spanCount) {
                outRect.top = rowGap;
            }
        } else {
            if (spanPosition == 0) {
				outRect.bottom = (int) cellMean;
            } else {
                int nextPosition = spanPosition + 1;
                if (nextPosition == spanCount) {
	                outRect.top = (int) (cellGap * spanPosition - cellMean * spanPosition);
                } else {
	                outRect.top = (int) (cellGap * spanPosition - cellMean * spanPosition);
	                outRect.bottom = (int) (cellMean * nextPosition - cellGap * spanPosition);
                }
            }

			// Horizontally, positions from spanCount on lie in later columns and are pushed right
			// by rowGap.
			if (position >= spanCount) {
                outRect.left = rowGap;
            }
        }
    }
}
