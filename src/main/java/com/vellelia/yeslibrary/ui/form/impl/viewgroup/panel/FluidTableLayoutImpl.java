/*
 * Lays out key views in a table whose column template is repeated side by side. Each visible key
 * view goes into the second column of the next repeat group, and an optional buddy view with the
 * same key goes into the column just left of it. The setters configure columns, row height, gaps
 * and repeat count before measuring. onMeasure turns them into pixel widths with calcColumnWidths
 * and stores them in widths, which onLayout reads with getStartLength to place each cell. Both
 * passes skip buddies and non-visible key views in the same child order, so the running count of
 * visible key views maps to the same cell each time.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FluidTableLayoutImpl extends ViewGroup implements IFluidTableLayoutImpl {

	/**
	 * Column template for one repeat group, in the order passed to addCol; the index returned by
	 * addCol is the position here.
	 */
	private ArrayList<DefSize> allColWidths;

	private int rowHeight;

	private int rowGap;

	private int colGap;

	/**
	 * Number of times the column template is repeated across a row, which is also the number of
	 * key views per row; it must be above zero before measuring, since it is used as a divisor.
	 */
	private int repeatCount;

	/**
	 * Horizontal gap between two repeat groups, used instead of colGap at group boundaries.
	 */
	private int repeatGap;

	/**
	 * Pixel width of every column across all repeat groups (template size times repeatCount),
	 * rebuilt on each measure and read by onLayout.
	 */
	private int[] widths;

	/**
	 * Buddy views by key; a second buddy added with the same key replaces the first here, but both
	 * stay children.
	 */
	private HashMap<String, View> buddyMap;

	public FluidTableLayoutImpl(Context context) {
		super(context);
		this.init();
	}

	public FluidTableLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public FluidTableLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs,
			@AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.init();
	}

	private void init() {
		allColWidths = new ArrayList<>();
		rowHeight = 0;
		rowGap = 0;
		colGap = 0;
		repeatCount = 0;
		repeatGap = 0;
		widths = new int[0];
		buddyMap = new HashMap<>();
	}

	@Override
	public int addCol(DefSize sizeDef) {
		this.allColWidths.add(sizeDef);
		return this.allColWidths.size() - 1;
	}

	@Override
	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}

	@Override
	public void setRowGap(int rowGap) {
		this.rowGap = rowGap;
	}

	@Override
	public void setColGap(int colGap) {
		this.colGap = colGap;
	}

	@Override
	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	@Override
	public void setRepeatGap(int repeatGap) {
		this.repeatGap = repeatGap;
	}

	/**
	 * Every child must come through this method or addBuddyView, because both passes unbox the
	 * isBuddy tag and a missing tag would throw.
	 */
	@Override
	public void addKeyView(View view, String key) {
		view.setTag(R.id.component_key, key);
		view.setTag(R.id.component_isBuddy, false);
		this.addView(view);
	}

	@Override
	public void addBuddyView(View view, String key) {
		view.setTag(R.id.component_isBuddy, true);
		this.buddyMap.put(key, view);
		this.addView(view);
	}

	/**
	 * Width is always taken as the full given size; only the height is computed from the row count
	 * when it is not exact.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredWidth = parentWidth;
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		int measuredHeight = parentHeight;
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		this.widths = calcColumnWidths(measuredWidth - this.getPaddingLeft() - this.getPaddingRight(),
				this.allColWidths, this.colGap, this.repeatCount,this.repeatGap);
		int visibleViewCount = 0;
		for (int i = 0; i < this.getChildCount(); ++i) {
			View child = this.getChildAt(i);
			// Buddies are measured together with their key view below, not on their own.
			boolean isBuddy = (boolean) child.getTag(R.id.component_isBuddy);
			if (isBuddy) {
				continue;
			}
			if (child.getVisibility() != View.VISIBLE) {
				continue;
			}
			String key = (String) child.getTag(R.id.component_key);

			// Cell column for the n-th visible key view: the second column of repeat group n mod
			// repeatCount. With a 2-column template and repeatCount 2, views 0,1,2 get columns
			// 1,3,1. The template therefore needs at least two columns, since the buddy takes
			// colIndex - 1.
			int colIndex = visibleViewCount % this.repeatCount * this.allColWidths.size() + 1;
			int realWidth = this.widths[colIndex];
			int realHeight = this.rowHeight;

			// 处理子控件的Margin
			ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
			if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
				realWidth -= marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
				realHeight -= marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
			}
			realWidth = Math.max(0, realWidth);
			realHeight = Math.max(0, realHeight);
			// 测量Child
			child.measure(MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY));

			//////////// 测量Buddy //////////
			View buddy = this.buddyMap.get(key);
			// A buddy is measured only while its key view is visible; its own visibility is not
			// checked.
			if (null != buddy) {
				int buddyWidth = this.widths[colIndex - 1];
				int buddyHeight = this.rowHeight;
				ViewGroup.LayoutParams buddy_layoutParams = buddy.getLayoutParams();
				if (buddy_layoutParams instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) buddy_layoutParams;
					buddyWidth -= marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
					buddyHeight -= marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
				}
				buddyWidth = Math.max(0, buddyWidth);
				buddyHeight = Math.max(0, buddyHeight);
				// 测量Buddy
				buddy.measure(MeasureSpec.makeMeasureSpec(buddyWidth, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(buddyHeight, MeasureSpec.EXACTLY));
			}
			///////// end 处理buddy ///////////

			visibleViewCount++;
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			// For example, 5 visible key views with repeatCount 2 give 3 rows and 2 row gaps, so
			// the height is 3*rowHeight + 2*rowGap + vertical padding.
			int rowCount = (int) Math.ceil(visibleViewCount / (double) this.repeatCount);
			int gapCount = Math.max(0, rowCount - 1);
			measuredHeight = this.rowHeight * rowCount + this.rowGap * gapCount + this.getPaddingTop();
			measuredHeight += this.getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				measuredHeight = Math.min(parentHeight, measuredHeight);
			}
		}
		// Both specs are passed as EXACTLY so the base implementation records exactly the sizes
		// computed above.
		super.onMeasure(
				MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Skips layout when no measure has produced column widths yet or no columns were added.
		if (null == this.widths || this.widths.length == 0) {
			return;
		}
		int visibleViewCount = 0;
		for (int i = 0; i < this.getChildCount(); ++i) {
			View child = this.getChildAt(i);
			String key = (String) child.getTag(R.id.component_key);
			boolean isBuddy = (boolean) child.getTag(R.id.component_isBuddy);
			if (isBuddy) {
				continue;
			}
			if (child.getVisibility() != View.VISIBLE) {
				// The buddy of a hidden key view is collapsed to an empty rect so it keeps no
				// stale position.
				View hiddenBuddy = this.buddyMap.get(key);
				if (null != hiddenBuddy) {
					hiddenBuddy.layout(0, 0, 0, 0);
				}
				continue;
			}
			int colIndex = visibleViewCount % this.repeatCount * this.allColWidths.size() + 1;
			int rowIndex = visibleViewCount / repeatCount;

			// Example: widths [100,200,100,200], colGap 10, repeatGap 20, no padding. The second
			// visible view has colIndex 3 and starts at 100+200+100 + 2*10 + 20 = 440.
			int childLeftStart = this.getPaddingLeft() + this.getStartLength(this.widths,
					colIndex, this.allColWidths.size(), this.colGap,this.repeatGap);
			int childTopStart = this.getPaddingTop() + this.rowHeight * rowIndex + rowIndex * this.rowGap;
			int childRightEnd = childLeftStart + this.widths[colIndex];
			int childBottomEnd = childTopStart + this.rowHeight;

			int childLeft = childLeftStart;
			int childTop = childTopStart;
			int childRight = childRightEnd;
			int childBottom = childBottomEnd;

			// 处理子控件的Margin
			ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
			if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
				childLeft += marginLayoutParams.leftMargin;
				childTop += marginLayoutParams.topMargin;
				childRight -= marginLayoutParams.rightMargin;
				childBottom -= marginLayoutParams.bottomMargin;
			}
			// 布局
			child.layout(childLeft, childTop, childRight, childBottom);

			/////////// 处理buddy ////////////
			// buddy 紧挨在子控件所在单元格的左侧, 按未计 Margin 的单元格定位
			View buddy = this.buddyMap.get(key);
			if (null != buddy) {
				// Continuing the example, the buddy spans 330 to 430, which is exactly where
				// column 2 starts and ends.
				int buddyRightEnd = childLeftStart - this.colGap;
				int buddyLeftEnd = buddyRightEnd - this.widths[colIndex - 1];
				int buddyTopStart = childTopStart;
				int buddyBottomEnd = childBottomEnd;
				ViewGroup.LayoutParams buddy_layoutParams = buddy.getLayoutParams();
				if (buddy_layoutParams instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) buddy_layoutParams;
					buddyLeftEnd += marginLayoutParams.leftMargin;
					buddyTopStart += marginLayoutParams.topMargin;
					buddyRightEnd -= marginLayoutParams.rightMargin;
					buddyBottomEnd -= marginLayoutParams.bottomMargin;
				}
				// 布局
				buddy.layout(buddyLeftEnd, buddyTopStart, buddyRightEnd, buddyBottomEnd);
			}
			/////////// end 处理buddy////////////
			visibleViewCount++;
		}

	}

	/**
	 * Widths are assigned in three passes over the template: fixed sizes, then ratio columns as a
	 * percentage of what fixed columns leave, then an equal share of the remainder for the other
	 * columns. Integer division can leave a few pixels unassigned.
	 */
	private int[] calcColumnWidths(int layoutWidth, ArrayList<DefSize> allColWidths, int colGap, int repeatCount, int repeatGap) {
		int[] colWidths = new int[allColWidths.size() * repeatCount];

		// Removes all gaps first: colGap between columns inside each group and repeatGap between
		// groups.
		layoutWidth = layoutWidth - (allColWidths.size() - 1) * repeatCount * colGap - (repeatCount - 1) * repeatGap;

		// 只应用长度类型的, auto 类型除外
		List<Integer> percentList = new ArrayList<Integer>();
		List<Integer> autoList = new ArrayList<Integer>();
		int autoRepeatCount = 0;
		for (int i = 0; i < allColWidths.size(); ++i) {
			DefSize colWidth = allColWidths.get(i);
			// A non-null result is a fixed pixel size, copied into that column of every repeat
			// group.
			Integer size = ViewAttrsUtils.getFixSize(colWidth);
			if (size == null) {
				if (colWidth.getSizeType() != DefSize.Ratio) {
					autoList.add(i);
					autoRepeatCount += repeatCount;
				} else {
					percentList.add(i);
				}
			} else {
				for (int j = 0; j < repeatCount; ++j) {
					colWidths[allColWidths.size() * j + i] = size;
				}
			}
			// colWidths[i] is still zero for ratio and auto columns here, so only fixed columns
			// reduce the width.
			layoutWidth -= colWidths[i] * repeatCount;
		}

		int percentBase = layoutWidth;
		for (int i : percentList) {
			DefSize percentSize = allColWidths.get(i);
			if (percentSize.getSizeType() == DefSize.Ratio) {
				for (int j = 0; j < repeatCount; ++j) {
					// The percentage applies to the whole row and is split over the repeats: 50%
					// of 1000 with repeatCount 2 gives 250 per copy.
					colWidths[allColWidths.size() * j + i] = (percentSize.getSize() * percentBase / (100 * repeatCount));
				}
				// All percent columns share the same base. Two 50% columns out of
				// 1000 (repeatCount 1) get 500 each.
				layoutWidth -= colWidths[i] * repeatCount;
			}
		}

		// 剩余宽度平分给其余类型的列
		if (autoRepeatCount > 0) {
			for (int i : autoList) {
				DefSize percentSize = allColWidths.get(i);
				// Fix, Dp and Ratio entries are skipped here and keep whatever width the earlier
				// passes gave them.
				if (percentSize.getSizeType() == DefSize.Fix
						|| percentSize.getSizeType() == DefSize.Dp
						|| percentSize.getSizeType() == DefSize.Ratio) {
					continue;
				}
				for (int j = 0; j < repeatCount; ++j) {
					// autoRepeatCount counts every copy of every remaining column, so each copy
					// gets an equal share.
					colWidths[allColWidths.size() * j + i] = (layoutWidth / autoRepeatCount);
				}
			}
		}

		return colWidths;
	}

	/**
	 * Left offset of column index from the content start: the sum of earlier widths plus the gaps
	 * between them.
	 */
	private int getStartLength(int[] colWidths, int index, int itemCount, int itemGap,int repeatGap) {
		int result = 0;
		for (int i = 0; i < index; ++i) {
			result += colWidths[i];
		}
		int repeatIndex = index / itemCount;
		// Of the index gaps before this column, repeatIndex fall between groups and take
		// repeatGap; the rest take itemGap.
		result += ((index - repeatIndex) * itemGap + repeatIndex * repeatGap);
		return result;
	}
}
