/*
 * List in a frame that can show a row of dot indicators along the bottom and a page-number text,
 * both created on demand and both tracking the same page index. The page count comes from
 * notifyPageSizeChanged, which resizes the dot row. The current page is the list position that
 * ViewAttrsUtils.findCenterItemPosition reports, reduced modulo the page count. A scroll listener
 * recomputes that index on each scroll step and when scrolling stops, then checks the matching
 * dot, unchecks the previous one and rewrites the text.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;

public class RecyclerViewIndicatorImpl extends RecyclerViewFrameLayoutImpl implements IRecyclerViewIndicatorImpl {

    private static final String PAGINATION_SEPARATOR = "/";

    /**
     * Base unit for dot size, for dot margins and for the inset of both indicators from the frame
     * edges.
     */
    private final int defaultIndicatorSize = getResources().getDimensionPixelSize(R.dimen.list_view_indicator_default_size);
    /**
     * Page count last passed to notifyPageSizeChanged; a value below 1 clears the text and stops
     * index updates.
     */
    private int pageSize;
    /**
     * Index of the dot last checked, or null before the first update; it is used to uncheck that
     * dot when the index moves.
     */
    @Nullable
    private Integer selectIndex;

    private LinearLayoutCompat indicatorLayout;
    private TextView paginationTv;

    /**
     * createPoint reads the dot appearance when it makes each dot, so set these before the page
     * count creates dots; dots that already exist keep their old look.
     */
    @Nullable
    private Drawable indicatorDrawable;
    @Nullable
    private Integer indicatorWidth;
    @Nullable
    private Integer indicatorHeight;

    public RecyclerViewIndicatorImpl(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewIndicatorImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewIndicatorImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indicators update on each scroll step and again when scrolling comes to rest.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshOnScroll();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                refreshOnScroll();
            }
        });
    }

    @Override
    public void enableIndicator() {
        // A second call keeps the existing row and its dots.
        if (indicatorLayout != null) {
            return;
        }

        indicatorLayout = new LinearLayoutCompat(getContext());
        // The row sits bottom-centered, inset by twice the default dot size.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.leftMargin = defaultIndicatorSize * 2;
        layoutParams.rightMargin = defaultIndicatorSize * 2;
        layoutParams.bottomMargin = defaultIndicatorSize * 2;
        addView(indicatorLayout, layoutParams);

        indicatorLayout.setGravity(Gravity.CENTER);
    }

    @Override
    public void enablePagination() {
        // A second call keeps the existing text view.
        if (paginationTv != null) {
            return;
        }

        paginationTv = new AppCompatTextView(getContext());
        // The text view covers the frame, inset by twice the dot size on every side, and gravity
        // puts its text in the bottom end corner.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = defaultIndicatorSize * 2;
        layoutParams.rightMargin = defaultIndicatorSize * 2;
        layoutParams.bottomMargin = defaultIndicatorSize * 2;
        layoutParams.topMargin = defaultIndicatorSize * 2;
        addView(paginationTv, layoutParams);

        paginationTv.setGravity(Gravity.BOTTOM | Gravity.END);
    }

    @Override
    public void notifyPageSizeChanged(int newPageSize) {
        // The dot row is resized only when it exists and the count changed; a single page shows no
        // dots. Example: going from 0 to 3 creates three dots, 3 to 2 removes the last one, 2 to 1
        // removes them all, and 1 to 0 leaves the already empty row alone.
        if (indicatorLayout != null && pageSize != newPageSize) {
            if (newPageSize > 1) {
                if (newPageSize > indicatorLayout.getChildCount()) {
                    int dotCount = indicatorLayout.getChildCount();
                    for (int i = dotCount; i < newPageSize; i++) {
                        createPoint();
                    }
                } else {
                    for (int i = indicatorLayout.getChildCount() - 1; i >= newPageSize; i--) {
                        indicatorLayout.removeViewAt(i);
                    }
                }
            } else if (pageSize > 1) {
                indicatorLayout.removeAllViews();
            }
        }

        // Stored even when there is no dot row, so the text and the index still follow the new
        // count.
        pageSize = newPageSize;

        refreshOnScroll();
    }

    @Override
    public void setIndicatorGravity(int gravity) {
        if (indicatorLayout == null) {
            return;
        }

        // Reassigning the params makes the frame lay the row out again with the new gravity; the
        // call has no effect before enableIndicator.
        LayoutParams layoutParams = (LayoutParams) indicatorLayout.getLayoutParams();
        layoutParams.gravity = gravity;
        indicatorLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void setPaginationGravity(int gravity) {
        if (paginationTv == null) {
            return;
        }
        paginationTv.setGravity(gravity);
    }

    @Override
    public void setIndicatorDrawable(@Nullable Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
    }

    @Override
    public void setIndicatorWidth(@Nullable Integer indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    @Override
    public void setIndicatorHeight(@Nullable Integer indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    @Nullable
    @Override
    public TextView getPaginationTv() {
        return this.paginationTv;
    }

    private void refreshOnScroll() {
        if (pageSize < 1) {
            if (paginationTv != null) {
                paginationTv.setText("");
            }
            return;
        }
        // When no position is reported, the indicators keep their last state.
        Integer centerPoint = ViewAttrsUtils.findCenterItemPosition(rv);
        if (centerPoint == null) {
            return;
        }
        // Example: with 3 pages, position 7 gives index 1, which checks the second dot and shows
        // 2/3.
        int newIndex = centerPoint % pageSize;

        if (indicatorLayout != null) {
            setIndicatorSelectIndex(newIndex);
        }
        selectIndex = newIndex;

        updatePaginationTv(pageSize, newIndex);
    }


    private void createPoint() {
        AppCompatCheckedTextView view = new AppCompatCheckedTextView(getContext());

        int width = indicatorWidth == null ? defaultIndicatorSize : indicatorWidth;
        int height = indicatorHeight == null ? defaultIndicatorSize : indicatorHeight;
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(width, height);
        // Each dot gets half the default size as its margin on every side, so neighbouring dots
        // sit one default size apart whatever the dot size is.
        int halfSize = defaultIndicatorSize / 2;
        layoutParams.setMargins(halfSize, halfSize, halfSize, halfSize);
        if (indicatorDrawable == null) {
            view.setBackgroundResource(R.drawable.listview_indicator_bg);
        } else {
            // Each dot gets its own drawable from cloneDrawable instead of sharing the configured
            // instance.
            ViewCompat.setBackground(view, ViewAttrsUtils.cloneDrawable(indicatorDrawable));
        }
        indicatorLayout.addView(view, layoutParams);
    }

    private void setIndicatorSelectIndex(int index) {
        // Unchecks the previous dot only when the index moved, then checks the new one; the
        // checked state is how a dot shows selection.
        if (selectIndex != null && selectIndex != index) {
            setIndicatorPointSelect(selectIndex, false);
        }
        setIndicatorPointSelect(index, true);
    }

    private void setIndicatorPointSelect(int index, boolean isCheck) {
        // Skips indexes beyond the current dots; a stale selectIndex can be such an index after
        // the row shrinks.
        if (index < indicatorLayout.getChildCount()) {
            ((CheckedTextView) indicatorLayout.getChildAt(index)).setChecked(isCheck);
        }
    }

    private void updatePaginationTv(int size, int index) {

        if (paginationTv != null) {
            String newText = "";
            if (size != 0) {
                // Evaluation runs left to right, so index + 1 is added as numbers before the text
                // is joined; index 1 of 3 gives 2/3.
                newText = index + 1 + PAGINATION_SEPARATOR + size;
            }
            String oldText = paginationTv.getText().toString();
            // The text is set only when it differs, because this runs on each scroll step.
            if (!newText.equals(oldText)) {
                paginationTv.setText(newText);
            }
        }

    }

}
