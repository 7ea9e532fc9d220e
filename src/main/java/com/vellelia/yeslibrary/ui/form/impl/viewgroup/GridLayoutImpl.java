/*
 * Extends the support GridLayout so that disabling the grid also disables its direct children.
 * setEnabled pushes the flag to each existing cell view, while both add paths disable a new child
 * whenever the grid is already disabled, keeping late additions in step.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class GridLayoutImpl extends GridLayout implements IGridLayoutImpl {

    public GridLayoutImpl(Context context) {
        super(context);
    }

    public GridLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The new flag is stored by super before the loop, and only one level of children is changed;
     * deeper views follow only if their parent propagates the flag itself.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            child.setEnabled(enabled);
        }
    }

    /**
     * The shorter addView overloads route here. Super runs first so the child is attached before
     * its state is changed; when the grid is enabled the child keeps whatever state it had.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        if (!this.isEnabled()) {
            child.setEnabled(false);
        }
    }

    /**
     * Handles views added while layout is in progress, which skip addView. Nothing is changed when
     * super returns false.
     */
    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        boolean result = super.addViewInLayout(child, index, params, preventRequestLayout);
        if (result) {
            if (!this.isEnabled()) {
                child.setEnabled(false);
            }
        }
        return result;
    }
}
