/*
 * Lays children out on a grid of twelve equal-width columns and rows sized by their contents. Each
 * child's LayoutParams gives column, row and span; onMeasure splits the inner width into column
 * widths and measures children twice through measureChild, which records the tallest margin box
 * per row in rowHeights, and onLayout positions children from prefix sums of those widths and
 * heights. Every child must carry this class's LayoutParams, since measuring and layout cast to
 * it.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public class ColumnLayoutImpl extends ViewGroup implements IViewGroupImpl {
	public static final int COLUMN_COUNT = 12;

	/**
	 * Column widths in pixels, recomputed on every measure, and each row index mapped to its
	 * tallest child plus vertical margins.
	 */
	private float[] colWidths;
	private SparseIntArray rowHeights;

	public ColumnLayoutImpl(Context context) {
		super(context);
		init();
	}

	public ColumnLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ColumnLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		colWidths = new float[COLUMN_COUNT];
		rowHeights = new SparseIntArray();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		rowHeights.clear();

		// Example: 1212 px wide with 6 px padding per side gives 1200 / 12 = 100 px per column.
		float dc = (widthSize - getPaddingLeft() - getPaddingRight()) / (float) COLUMN_COUNT;
		for (int i = 0; i < colWidths.length; i++) {
			colWidths[i] = dc;
		}
		// The given width is taken as exact whatever its mode; the first pass uses an unspecified
		// height so content-sized children report natural heights.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		measureChildren(widthMeasureSpec, heightMeasureSpec);

		// Without a fixed height, height is the sum of recorded rows plus padding, capped under
		// AT_MOST.
		if (heightMode != MeasureSpec.EXACTLY) {
			int maxHeight = 0;
			for (int i = 0; i < rowHeights.size(); i++) {
				int row = rowHeights.keyAt(i);
				maxHeight += rowHeights.get(row, 0);
			}
			int needHeight = maxHeight + getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				heightSize = Math.min(needHeight, heightSize);
			} else {
				heightSize = needHeight;
			}
		}
		// This second pass, with an exact height, measures only ratio-sized children, which the
		// first pass skipped.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		int heightSize = MeasureSpec.getSize(parentHeightMeasureSpec);
		int heightMode = MeasureSpec.getMode(parentHeightMeasureSpec);
		LayoutParams lp = (LayoutParams) child.getLayoutParams();
		int width = getLength(this.colWidths, lp.x, lp.xSpan);

		width = Math.max(0, width - (lp.leftMargin + lp.rightMargin));
		int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightMeasureSpec;
		boolean updateRelativePerHeight = false;
		DefSize defSize = null;
		if (child.getTag(R.id.component_height) != null) {
			defSize = (DefSize) child.getTag(R.id.component_height);
			// size type 1: height as a percentage of the parent height
			updateRelativePerHeight = defSize.getSizeType() == DefSize.Ratio;
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			if (updateRelativePerHeight) {
				return;
			}
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			childHeightMeasureSpec = getChildMeasureSpec(childHeightMeasureSpec, 0, lp.height);
		} else {
			if (!updateRelativePerHeight) {
				return;
			}
			// Example: 500 px of height at size 20 gives 100 px; 10 px of vertical margins leaves
			// 90 px.
			int height = heightSize * defSize.getSize() / 100;
			height = Math.max(0, height - (lp.topMargin + lp.bottomMargin));
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
		// A row only grows: its recorded height rises when this child's margin box is taller.
		int prevHeight = rowHeights.get(lp.y, 0);
		int needHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
		if (prevHeight < needHeight) {
			rowHeights.put(lp.y, needHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			LayoutParams lp = (LayoutParams) view.getLayoutParams();
			int l = getAllLength(colWidths, lp.x) + getPaddingLeft() + lp.leftMargin;
			int t = getAllLength(rowHeights, lp.y) + getPaddingTop() + lp.topMargin;
			int r = getAllLength(colWidths, lp.x + lp.xSpan) + getPaddingLeft() - lp.rightMargin;
			int b = getAllLength(rowHeights, lp.y) + view.getMeasuredHeight() + getPaddingTop() + lp.topMargin;
			view.layout(l, t, r, b);
		}
	}

	/**
	 * Sums the first end widths, truncating once at the end; an end past the column count returns
	 * zero.
	 */
	private int getAllLength(float[] sizeArray, int end) {
		if (end > sizeArray.length) {
			return 0;
		}
		float total = 0;
		for (int i = 0; i < end; i++) {
			total += sizeArray[i];
		}
		return (int) total;
	}

	/**
	 * Rows missing from the map count as zero, so with row 1 empty, row 2 sits directly below row
	 * 0.
	 */
	private int getAllLength(SparseIntArray rowHeights, int end) {
		int r = 0;
		for (int i = 0; i < end; i++) {
			r += rowHeights.get(i, 0);
		}
		return r;
	}

	private int getLength(float[] colWidths, int start, int span) {
		if (start + span > colWidths.length) {
			return 0;
		}
		float r = 0;
		for (int i = 1; i <= span; i++) {
			r += colWidths[start + i - 1];
		}
		return (int) r;
	}

	/**
	 * Grid placement for a child: x is the first column, y the row, xSpan the columns covered;
	 * size defaults to wrap content and span to one.
	 */
	public static class LayoutParams extends MarginLayoutParams {
		public int x;
		public int y;
		public int xSpan;

		public LayoutParams(int x, int y) {
			this(x, y, 1);
		}

		public LayoutParams(int x, int y, int xSpan) {
			super(WRAP_CONTENT, WRAP_CONTENT);
			setParams(x, y, xSpan);
		}

		public LayoutParams(MarginLayoutParams source, int x, int y, int xSpan) {
			super(source);
			setParams(x, y, xSpan);
		}

		public LayoutParams(ViewGroup.LayoutParams source, int x, int y, int xSpan) {
			super(source);
			setParams(x, y, xSpan);
		}

		private void setParams(int x, int y, int xSpan) {
			this.x = x;
			this.y = y;
			this.xSpan = xSpan;
		}
	}
}
