/*
 * Item decoration for a vertical list that draws a divider under each row, with an optional
 * separate divider under the last row. getItemOffsets reserves space below each row equal to the
 * divider's intrinsic height, and onDraw paints the divider into that space. Both find a row's
 * position from the Integer tag on its view, not from the adapter, and skip rows without a tag.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    @Nullable
    private final Drawable mBottomDivider;
    private final int mDividerHeight;
    private final int mBottomDividerHeight;


    public RecyclerViewDivider(Context context, @DrawableRes int listDivider) {
        this(AppCompatResources.getDrawable(context, listDivider));
    }

    public RecyclerViewDivider(Context context, @DrawableRes int listDivider, @DrawableRes int lastDivider) {
        this(AppCompatResources.getDrawable(context, listDivider), AppCompatResources.getDrawable(context, lastDivider));
    }

    public RecyclerViewDivider(Drawable listDivider) {
        this(listDivider, null);
    }

    public RecyclerViewDivider(Drawable listDivider, @Nullable Drawable lastDivider) {
        // A list divider is required. A null drawable, such as a resource that did not resolve,
        // throws.
        if (listDivider == null)
            throw new RuntimeException();
        mDivider = listDivider;
        mBottomDivider = lastDivider;
        mDividerHeight = mDivider.getIntrinsicHeight();
        // Without a last divider the final row gets no space and nothing is drawn under it.
        mBottomDividerHeight = mBottomDivider != null?mBottomDivider.getIntrinsicHeight():0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividersVertical(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        Integer position = (Integer) view.getTag();
        if (position == null){
            return;
        }
        // Only a bottom inset is set. Example with 5 items: the row tagged 4 gets the bottom
        // divider's height, and rows 0 to 3 get the list divider's height.
        outRect.set(0, 0, 0, position == parent.getAdapter().getItemCount() - 1?mBottomDividerHeight:mDividerHeight);
    }

    private void drawDividersVertical(Canvas c, RecyclerView parent) {
        final int parentLeft = parent.getPaddingLeft();
        // The divider spans the width inside the list's horizontal padding.
        final int parentRight = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        final int ItemCount = parent.getAdapter().getItemCount();
        //最后一项使用底部分隔线
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the row's bottom margin.
            final int childBottom = child.getBottom() + params.bottomMargin;
            Integer position = (Integer) child.getTag();
            if (position == null){
                continue;
            }
            Drawable divider;
            int dividerHeight;
            // The last row uses the bottom divider, which can be null.
            if (position == ItemCount - 1){
                divider = mBottomDivider;
                dividerHeight = mBottomDividerHeight;
            }else {
                divider = mDivider;
                dividerHeight = mDividerHeight;
            }
            // The drawn height matches the offset reserved in getItemOffsets for the same row.
            final int dividerBottom = childBottom + dividerHeight;
            if (divider != null) {
                divider.setBounds(parentLeft, childBottom, parentRight, dividerBottom);
                divider.draw(c);
            }
        }
    }
}
