package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView that can be capped at a maximum width and height; it stays smaller when its
 * content is smaller.
 */
public class RecyclerViewCompat extends RecyclerView {

    private int maxWidth = -1;
    private int maxHeight = -1;

    public RecyclerViewCompat(Context context) {
        super(context);
    }

    /**
     * In pixels; a negative value removes the cap.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    /**
     * In pixels; a negative value removes the cap.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(cap(widthSpec, maxWidth), cap(heightSpec, maxHeight));
    }

    private static int cap(int spec, int max) {
        if (max < 0) {
            return spec;
        }
        int mode = View.MeasureSpec.getMode(spec);
        int size = View.MeasureSpec.getSize(spec);
        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                return View.MeasureSpec.makeMeasureSpec(Math.min(size, max), View.MeasureSpec.EXACTLY);
            case View.MeasureSpec.AT_MOST:
                return View.MeasureSpec.makeMeasureSpec(Math.min(size, max), View.MeasureSpec.AT_MOST);
            default:
                return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        }
    }
}
