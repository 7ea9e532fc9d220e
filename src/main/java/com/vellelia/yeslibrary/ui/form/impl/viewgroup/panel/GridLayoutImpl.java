/*
 * Lays out child views in a table whose row heights and column widths are resolved from DefSize
 * entries, with each child anchored at a cell and spanning one or more rows and columns. addRow,
 * addCol, setDefaultHeight and the gap setters describe the grid, and addView attaches a child
 * with its cell stored in LayoutParams. onMeasure first measures only children in content-sized
 * (Pref) rows and columns to learn their natural sizes. It then turns the size lists into pixel
 * arrays and measures every child exactly to its cell span. onLayout positions children from those
 * same arrays, so it relies on the most recent measure pass.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class GridLayoutImpl extends ViewGroup implements IGridLayoutImpl {
    /**
     * One DefSize per row, in addRow order; a null entry resolves to defaultHeight.
     */
    private ArrayList<DefSize> rowList;
    /**
     * One array per column: index 0 is the column size, and for Pref and Ratio columns index 1 is
     * read as a minimum width when it resolves to a fixed size, so those arrays need at least two
     * entries.
     */
    private ArrayList<DefSize[]> colList;

    private int defaultHeight;
    private int rowGap;
    private int colGap;

    /**
     * Largest measured size plus margins per row or column index, filled only by single-span
     * children of Pref tracks during the pref passes and read back by calcRowHeights and
     * calcColumnWidths.
     */
    private SparseIntArray rowPrefHeights;
    private SparseIntArray colPrefWidths;
    /**
     * Pixel sizes from the latest measure; onLayout places children from them, and the pref passes
     * use them for whichever dimension is not content-sized.
     */
    private int[] colWidths;
    private int[] rowHeights;

    /**
     * True only during the pref passes of onMeasure, where it makes measureChild skip every child
     * not in a single Pref row or column.
     */
    private boolean measurePrefChild;

    public GridLayoutImpl(Context context) {
        super(context);
        init();
    }

    public GridLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        rowList = new ArrayList<>();
        colList = new ArrayList<>();

        defaultHeight = 0;
        rowGap = 0;
        colGap = 0;

        rowPrefHeights = new SparseIntArray();
        colPrefWidths = new SparseIntArray();
        colWidths = new int[0];
        rowHeights = new int[0];

        measurePrefChild = false;
    }

    @Override
    public int addRow(DefSize height) {
        rowList.add(height);
        return rowList.size() - 1;
    }

    @Override
    public int addCol(DefSize[] colWidth) {
        colList.add(colWidth);
        return colList.size() - 1;
    }

    @Override
    public void setDefaultHeight(int def) {
        this.defaultHeight = def;
    }

    @Override
    public void setRowGap(int gap) {
        this.rowGap = gap;
    }

    @Override
    public void setColGap(int gap) {
        this.colGap = gap;
    }

    @Override
    public void addView(View view, int colIndex, int rowIndex, int colSpan, int rowSpan) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.LayoutParams newLp;
        if (null == lp) {
            newLp = new LayoutParams(colIndex, rowIndex, colSpan, rowSpan);
        } else {
            if (lp instanceof GridLayoutImpl.LayoutParams) {
                newLp = new LayoutParams((LayoutParams) lp, colIndex, rowIndex, colSpan, rowSpan);
            } else if (lp instanceof MarginLayoutParams) {
                newLp = new LayoutParams((MarginLayoutParams) lp, colIndex, rowIndex, colSpan, rowSpan);
            } else {
                newLp = new LayoutParams(lp, colIndex, rowIndex, colSpan, rowSpan);
            }
        }
        super.addView(view, newLp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only an exact spec gives space to share out; otherwise the content size is 0, which
        // leaves no free space, so Ratio and Auto tracks come out as 0.
        int widthContentSize;
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            widthContentSize = 0;
        } else {
            widthContentSize = widthSpecSize - getPaddingLeft() - getPaddingRight();
        }

        int heightContentSize;
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            heightContentSize = 0;
        } else {
            heightContentSize = heightSpecSize - getPaddingTop() - getPaddingBottom();
        }

        // Clearing drops sizes from the previous measure so a child that moved or shrank no longer
        // counts.
        this.rowPrefHeights.clear();
        this.colPrefWidths.clear();

        // First pref pass: non-Pref dimensions use the previous measure's arrays, which are empty
        // on the very first measure, so getLength gives 0 there.
        this.measurePrefChild = true;
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Content-sized rows are measured again once the column widths of this pass are known.
        this.colWidths = calcColumnWidths(widthContentSize, this.colList, this.colGap);
        // Only row prefs are reset; column prefs keep their first-pass maxima and may still grow
        // in the second pass.
        this.rowPrefHeights.clear();
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        this.measurePrefChild = false;

        // Columns are resolved again because the second pass may have widened Pref columns.
        this.rowHeights = calcRowHeights(heightContentSize, this.rowList, this.rowGap, this.defaultHeight);
        this.colWidths = calcColumnWidths(widthContentSize, this.colList, this.colGap);

        // Wrap-size example: columns [70,100], colGap 5, padding 10 and 10 gives 70+100+20+5 =
        // 195; AT_MOST caps this at the spec size, UNSPECIFIED takes it as is.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            int sum = 0;
            for (int each : colWidths)
                sum += each;
            sum += getPaddingLeft() + getPaddingRight() + (colWidths.length == 0 ? 0 : (colWidths.length - 1) * colGap);
            if (widthSpecMode == MeasureSpec.AT_MOST) {
                widthSpecSize = Math.min(sum, widthSpecSize);
            } else {
                widthSpecSize = sum;
            }
        }
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            int sum = 0;
            for (int each : rowHeights)
                sum += each;
            sum += getPaddingTop() + getPaddingBottom() + (rowHeights.length == 0 ? 0 : (rowHeights.length - 1) * rowGap);
            if (heightSpecMode == MeasureSpec.AT_MOST) {
                heightSpecSize = Math.min(sum, heightSpecSize);
            } else {
                heightSpecSize = sum;
            }
        }
        // Final pass: with measurePrefChild false every child gets EXACTLY specs from its cell
        // span minus margins, and super.onMeasure takes these exact specs as this view's own size.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();

        boolean rowPref = false;
        boolean colPref = false;
        // In a pref pass rowPref and colPref pick the dimension to measure freely; outside it both
        // stay false, so both dimensions are exact.
        if (this.measurePrefChild) {
            rowPref = rowList.get(params.row) != null && rowList.get(params.row).getSizeType() == DefSize.Pref
                    && params.rowSpan == 1;
            colPref = colList.get(params.col)[0] != null && colList.get(params.col)[0].getSizeType() == DefSize.Pref
                    && params.colSpan == 1;
            // A content-sized dimension is measured UNSPECIFIED; for a very large RecyclerView
            // scrolling that way this is refused with an error dialog and the child is not
            // measured in this pass, so its track records no size from it.
            if (rowPref && canNotUseUnspecifiedInMeasureChild(child, LinearLayoutManager.VERTICAL)) {
                DialogHelper.showError(getContext(), new UnsupportedOperationException(
                        getContext().getString(R.string.exc_grid_layout_row_height_can_not_be_pref,
                                child.getTag(R.id.component_key))));
                return;
            }
            if (colPref && canNotUseUnspecifiedInMeasureChild(child, LinearLayoutManager.HORIZONTAL)) {
                DialogHelper.showError(getContext(), new UnsupportedOperationException(
                        getContext().getString(R.string.exc_grid_layout_col_width_can_not_be_pref,
                                child.getTag(R.id.component_key))));
                return;
            }

            // Children in non-Pref tracks or spanning several tracks add nothing to pref sizes and
            // are only measured in the final pass.
            if (!rowPref && !colPref) {
                return;
            }
        }

        int childWidthMeasureSpec;
        int childHeightMeasureSpec;
        if (rowPref) {
            // With an unspecified parent, getChildMeasureSpec keeps an explicit pixel height exact
            // and otherwise leaves the child unconstrained.
            childHeightMeasureSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                    params.height);
        } else {
            // Spanned rows plus inner gaps minus vertical margins, never below 0; e.g. rows
            // [40,60], span 2, gap 4, margins 3 and 3 gives 98.
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, getLength(this.rowHeights, params.row, params.rowSpan, this.rowGap)
                            - (params.topMargin + params.bottomMargin)),
                    MeasureSpec.EXACTLY);
        }
        if (colPref) {
            childWidthMeasureSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                    params.width);
        } else {
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, getLength(this.colWidths, params.col, params.colSpan, this.colGap)
                            - (params.leftMargin + params.rightMargin)),
                    MeasureSpec.EXACTLY);
        }
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

        // Keeps the largest height seen in the row, margins included, so the tallest single-row
        // child sets a Pref row's height.
        if (rowPref) {
            int currentMaxHeight = this.rowPrefHeights.get(params.row, 0);
            int thisHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            if (currentMaxHeight < thisHeight) {
                this.rowPrefHeights.put(params.row, thisHeight);
            }
        }
        if (colPref) {
            int currentMaxWidth = this.colPrefWidths.get(params.col, 0);
            int thisWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            if (currentMaxWidth < thisWidth) {
                this.colPrefWidths.put(params.col, thisWidth);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // With no rows or columns there is no origin to place against, so children are left
        // unplaced.
        if (null == this.colWidths || null == this.rowHeights || this.colWidths.length == 0 || this.rowHeights.length == 0) {
            return;
        }

        int startLeft = getPaddingLeft();
        int startTop = getPaddingTop();
        int childLeft, childTop;
        LayoutParams params;
        int childCount = getChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View child = getChildAt(childIndex);
            if (child.getVisibility() == GONE) {
                continue;
            }
            params = (LayoutParams) child.getLayoutParams();

            // Origin is padding plus every track before the cell plus one gap per such track;
            // spans do not affect position, and the child keeps its measured size.
            childLeft = startLeft + getStartLength(this.colWidths, params.col, this.colGap) + params.leftMargin;
            childTop = startTop + getStartLength(this.rowHeights, params.row, this.rowGap) + params.topMargin;
            child.layout(childLeft,
                    childTop,
                    childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
        }
    }

    /**
     * Resolves rows in three steps: fixed, default and Pref rows take their sizes first and are
     * subtracted from the free space, Ratio rows then take getSize() percent of what is left, and
     * Auto rows split the rest evenly. Example: content 300 with gap 10 over 3 rows leaves 280; a
     * fixed 80 row leaves 200; a Ratio 50 row gets 100; an Auto row gets the last 100.
     */
    private int[] calcRowHeights(int heightSize, List<DefSize> rowList, int gap, int defaultHeight) {
        int[] rowHeights = new int[rowList.size()];
        // Gaps are removed up front; a non-positive size means no free space at all.
        int freeSpace = heightSize <= 0 ? 0 : heightSize - gap * Math.max(0, rowList.size() - 1);
        List<Integer> percentHeightIndexes = new ArrayList<>();
        List<Integer> stretchHeightIndexes = new ArrayList<>();
        for (int i = 0; i < rowList.size(); i++) {
            DefSize size = rowList.get(i);
            Integer fixedSize = ViewAttrsUtils.getFixSize(size);
            if (fixedSize != null) {
                rowHeights[i] = fixedSize;
            } else if (size == null) {
                rowHeights[i] = defaultHeight;
            } else {
                switch (size.getSizeType()) {
                    case DefSize.Inherit:
                        rowHeights[i] = defaultHeight;
                        break;
                    case DefSize.Ratio:
                        percentHeightIndexes.add(i);
                        rowHeights[i] = 0;
                        break;
                    case DefSize.Pref:
                        rowHeights[i] = this.rowPrefHeights.get(i, 0);
                        break;
                    case DefSize.Auto:
                        stretchHeightIndexes.add(i);
                        rowHeights[i] = 0;
                        break;
                    default:
                        //其他类型使用默认行高
                        rowHeights[i] = defaultHeight;
                        break;
                }
            }
            // Once free space stops being positive, later rows no longer reduce it, and the Ratio
            // and Auto steps are skipped.
            if (freeSpace > 0) {
                freeSpace -= rowHeights[i];
            }
        }
        if (freeSpace > 0) {
            int tmpFreeSpace = 0;
            for (int index : percentHeightIndexes) {
                DefSize cd = rowList.get(index);
                // Percent of the space left after fixed and Pref rows, not of the whole height;
                // integer division rounds down.
                rowHeights[index] = cd.getSize() * freeSpace / 100;
                tmpFreeSpace += rowHeights[index];
            }
            freeSpace -= tmpFreeSpace;
        }
        if (freeSpace > 0) {
            // Each Auto row gets an equal share rounded down, e.g. 100 over 3 rows gives 33 each
            // with 1 pixel unused.
            int size = stretchHeightIndexes.size();
            for (int each : stretchHeightIndexes) {
                rowHeights[each] = freeSpace / size;
            }
        }
        return rowHeights;
    }

    /**
     * Same three steps as calcRowHeights, except that a null size or an unlisted size type gives 0
     * instead of a default, and Pref and Ratio columns are raised to the fixed size in index 1
     * when there is one.
     */
    private int[] calcColumnWidths(int widthSize, ArrayList<DefSize[]> colList, int gap) {
        int[] colWidths = new int[colList.size()];
        int freeSpace = widthSize <= 0 ? 0 : widthSize - gap * Math.max(0, colList.size() - 1);
        List<Integer> percentWidthIndexes = new ArrayList<>();
        List<Integer> stretchWidthIndexes = new ArrayList<>();
        DefSize[] sizes;
        for (int i = 0; i < colList.size(); i++) {
            sizes = colList.get(i);
            Integer fixedSize = ViewAttrsUtils.getFixSize(sizes[0]);
            if (fixedSize != null) {
                colWidths[i] = fixedSize;
            } else if (sizes[0] == null) {
                colWidths[i] = 0;
            } else {
                switch (sizes[0].getSizeType()) {
                    case DefSize.Ratio:
                        percentWidthIndexes.add(i);
                        colWidths[i] = 0;
                        break;
                    case DefSize.Pref:
                        colWidths[i] = this.colPrefWidths.get(i, 0);
                        // Index 1 is a floor: a Pref column measured at 40 with a fixed 60 in
                        // index 1 becomes 60.
                        fixedSize = ViewAttrsUtils.getFixSize(sizes[1]);
                        if (fixedSize != null) {
                            colWidths[i] = Math.max(colWidths[i], fixedSize);
                        }
                        break;
                    case DefSize.Auto:
                        stretchWidthIndexes.add(i);
                        colWidths[i] = 0;
                        break;
                    default:
                        //其他类型宽度为0
                        colWidths[i] = 0;
                        break;
                }
            }
            if (freeSpace > 0) {
                freeSpace -= colWidths[i];
            }
        }
        if (freeSpace > 0) {
            int tmpFreeSpace = 0;
            for (int index : percentWidthIndexes) {
                sizes = colList.get(index);
                colWidths[index] = sizes[0].getSize() * freeSpace / 100;
                // The raised width, not the bare percentage, is what gets taken from the free
                // space for Auto columns.
                Integer fixedSize = ViewAttrsUtils.getFixSize(sizes[1]);
                if (fixedSize != null) {
                    colWidths[index] = Math.max(colWidths[index], fixedSize);
                }
                tmpFreeSpace += colWidths[index];
            }
            freeSpace -= tmpFreeSpace;
        }
        if (freeSpace > 0) {
            int size = stretchWidthIndexes.size();
            for (int each : stretchWidthIndexes) {
                colWidths[each] = freeSpace / size;
            }
        }
        return colWidths;
    }

    /**
     * Sums length tracks from start plus the gaps between them, e.g. [70,100,100] from 1 with span
     * 2 and gap 5 gives 205; a span past the end gives 0.
     */
    private int getLength(int[] array, int start, int length, int gap) {
        if (start + length > array.length) {
            return 0;
        }
        int rt = 0;
        for (int i = 1; i <= length; i++) {
            rt += array[start + i - 1];
        }
        rt += gap * (length - 1);
        return rt;
    }

    /**
     * Distance to the start of track start, e.g. [70,100,100], start 2, gap 5 gives 70+100+10 =
     * 180.
     */
    private int getStartLength(int[] array, int start, int gap) {
        int rt = 0;
        for (int i = 0; i < start; i++) {
            rt += array[i];
        }
        rt += start * gap;
        return rt;
    }

    /**
     * True only for a RecyclerView whose adapter has more than 100000 items and whose layout
     * manager orientation, as ViewAttrsUtils.getOrientation reports it, matches the requested one.
     */
    private static boolean canNotUseUnspecifiedInMeasureChild(View child, int orientation) {
        if (child instanceof RecyclerView) {
            //条目过多的RecyclerView不能在其滚动方向上使用UNSPECIFIED测量
            RecyclerView recyclerView = (RecyclerView) child;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            return adapter != null
                    && adapter.getItemCount() > 100000
                    && ViewAttrsUtils.getOrientation(recyclerView.getLayoutManager()) == orientation;
        }
        return false;
    }


    /**
     * Margin params plus the child's starting column and row and the number of tracks it spans;
     * every constructor goes through setParams, and the two-argument one uses spans of 1 with
     * WRAP_CONTENT sizes.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int col, row;
        public int colSpan, rowSpan;

        public LayoutParams(int col, int row) {
            this(col, row, 1, 1);
        }

        public LayoutParams(int col, int row, int colSpan, int rowSpan) {
            super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setParams(col, row, colSpan, rowSpan);
        }

        public LayoutParams(MarginLayoutParams source, int col, int row, int colSpan, int rowSpan) {
            super(source);
            setParams(col, row, colSpan, rowSpan);
        }

        public LayoutParams(ViewGroup.LayoutParams source, int col, int row, int colSpan, int rowSpan) {
            super(source);
            setParams(col, row, colSpan, rowSpan);
        }

        private void setParams(int col, int row, int colSpan, int rowSpan) {
            this.col = col;
            this.row = row;
            this.colSpan = colSpan;
            this.rowSpan = rowSpan;
        }
    }
}
