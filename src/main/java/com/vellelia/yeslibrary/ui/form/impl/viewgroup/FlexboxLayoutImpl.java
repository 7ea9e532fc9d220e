/*
 * Extends FlexboxLayout so that its enabled state reaches its direct children. setEnabled copies
 * the flag to every current child, and both add paths disable a newly added child while the layout
 * itself is disabled, so children added after disabling match the layout.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;

public class FlexboxLayoutImpl extends FlexboxLayout implements IFlexboxLayoutImpl{

    public FlexboxLayoutImpl(Context context) {
        super(context);
    }

    public FlexboxLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexboxLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calls super first, so isEnabled already holds the new value. Only direct children are
     * touched, so a nested group passes the flag further only if its own setEnabled does so.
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
     * The other standard addView overloads end up here. The check runs after super, so the child
     * is already attached, and an enabled layout leaves the child's own state as it was.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        if (!this.isEnabled()) {
            child.setEnabled(false);
        }
    }

    /**
     * Covers children added during layout, which do not go through addView. The child is disabled
     * only when super reports that it was actually added.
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
