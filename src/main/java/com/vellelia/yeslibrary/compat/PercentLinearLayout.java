/*
 * Lets children of a LinearLayoutCompat be sized as a fraction of the parent's content area. Each
 * measure pass first rewrites the width and height of every child whose LayoutParams carry a
 * positive fraction, lets LinearLayoutCompat measure with those sizes, and then puts the caller's
 * sizes back, so outside onMeasure the params hold what was set on them. The layout-param
 * overrides make sure each child gets this class's LayoutParams, so the fractions have somewhere
 * to live.
 */
package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A LinearLayoutCompat whose children may take a percentage of its width or height, set through
 * {@link LayoutParams#getPercentLayoutInfo()}. A fraction of 0 or less leaves the child's own size.
 */
public class PercentLinearLayout extends LinearLayoutCompat {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Content size, e.g. a spec of 1000 px with padding 20 left and right gives 960; a child
        // at widthPercent 0.25 then gets 240.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // In UNSPECIFIED mode the spec size carries no limit, so -1 is passed below and the
        // fractions on that axis are skipped.
        boolean widthKnown = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        boolean heightKnown = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
        // The percent sizes replace the children's sizes for this measure only; the sizes set by
        // the callers come back afterwards.
        boolean changed = false;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
            if (params instanceof LayoutParams) {
                changed |= ((LayoutParams) params).apply(widthKnown ? width : -1, heightKnown ? height : -1);
            }
        }
        // Runs with the percent sizes in place; restoring before this would measure the children
        // at their declared sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (changed) {
            for (int i = 0, count = getChildCount(); i < count; i++) {
                ViewGroup.LayoutParams params = getChildAt(i).getLayoutParams();
                if (params instanceof LayoutParams) {
                    ((LayoutParams) params).restore();
                }
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Wraps the default params so they carry a PercentLayoutInfo.
        LinearLayoutCompat.LayoutParams base = super.generateDefaultLayoutParams();
        return new LayoutParams(base);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Picks the most specific constructor so weight, gravity and margins of the given params
        // survive the conversion.
        if (p instanceof LinearLayoutCompat.LayoutParams) {
            return new LayoutParams((LinearLayoutCompat.LayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams pass, so ViewGroup converts any other params through
        // generateLayoutParams when a child is added.
        return p instanceof LayoutParams;
    }

    /**
     * Fractions of the parent's content size, e.g. 0.25 for a quarter.
     */
    public static class PercentLayoutInfo {
        /**
         * -1 marks a size left unset; apply ignores any value of 0 or less.
         */
        public float widthPercent = -1f;
        public float heightPercent = -1f;
    }

    public static class LayoutParams extends LinearLayoutCompat.LayoutParams {
        private final PercentLayoutInfo percentLayoutInfo = new PercentLayoutInfo();
        private int savedWidth;
        private int savedHeight;
        private boolean saved;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LinearLayoutCompat.LayoutParams source) {
            super(source);
            // Weight and gravity are set from the source so the converted params keep them.
            weight = source.weight;
            gravity = source.gravity;
        }

        public PercentLayoutInfo getPercentLayoutInfo() {
            return percentLayoutInfo;
        }

        /**
         * A size of -1 means the parent's size on that axis is not known.
         */
        boolean apply(int parentWidth, int parentHeight) {
            // Both sizes are saved on each call before any change, so restore can return them;
            // saved is cleared first so a flag from an earlier pass does not carry over.
            savedWidth = width;
            savedHeight = height;
            saved = false;
            if (percentLayoutInfo.widthPercent > 0 && parentWidth >= 0) {
                // Rounded to the nearest pixel, e.g. 0.3 of 333 is 99.9 and becomes 100.
                width = Math.round(parentWidth * percentLayoutInfo.widthPercent);
                saved = true;
            }
            if (percentLayoutInfo.heightPercent > 0 && parentHeight >= 0) {
                height = Math.round(parentHeight * percentLayoutInfo.heightPercent);
                saved = true;
            }
            return saved;
        }

        void restore() {
            // Does nothing unless apply changed a size, so a child without fractions keeps any
            // size set on it since.
            if (saved) {
                width = savedWidth;
                height = savedHeight;
                saved = false;
            }
        }
    }
}
