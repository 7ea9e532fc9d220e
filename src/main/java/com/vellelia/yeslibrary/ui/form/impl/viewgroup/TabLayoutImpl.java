/*
 * Extends the support TabLayout so that disabling it also disables each tab view. Both methods
 * reach the tab views through the layout's first child, treated as the group that holds them, and
 * do nothing when that child is missing or not a ViewGroup. setEnabled applies the flag to all tab
 * views, while addTab disables only the newly added one, and only while the layout is disabled.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TabLayoutImpl extends TabLayout implements ITabLayoutImpl {

    public TabLayoutImpl(Context context) {
        super(context);
    }

    public TabLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Super stores the flag on the TabLayout itself; the loop below is what makes the individual
     * tabs follow it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // The tab views are looked up under the first child rather than among direct children; a
        // null or non-group child skips the loop entirely.
        View child0 = this.getChildAt(0);
        if (child0 instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) child0;
            int count = viewGroup.getChildCount();

            for (int i = 0; i < count; i++) {
                View child = viewGroup.getChildAt(i);
                if (child != null) {
                    child.setEnabled(enabled);
                }
            }
        }
    }

    /**
     * Runs super first so the new tab view exists before it is looked up.
     */
    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);

        if (!this.isEnabled()) {
            View child0 = this.getChildAt(0);
            if (child0 instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) child0;
                // Looked up by the same position passed to super, so for position 2 the third
                // child of the group is the one disabled.
                View child = viewGroup.getChildAt(position);
                if (child != null) {
                    child.setEnabled(false);
                }
            }
        }
    }
}
