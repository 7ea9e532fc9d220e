/*
 * Builds a split layout as a LinearLayoutImpl with its weight sum fixed at 100. Each child is
 * stretched across the cross axis. Its size along the orientation comes either from a weight or
 * from a fixed size resolved by ViewAttrsUtils.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSplitItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaSplitLayout;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;

/**
 * Split Layout Builder
 */

class SplitLayoutBuilder extends BaseLayoutBuilder<MetaLayoutSplitItem, MetaSplitLayout, ILinearLayoutImpl> {
    /**
     * With a weight sum of 100, a weight works as a percentage of the space left after fixed-size
     * panes. Example: panes weighted 30 and 70 in a vertical split get 30% and 70% of that height.
     * Weights totalling 50 leave half of it empty.
     */
    private static final int DEFAULT_WEIGHT_SUM = 100;

    @Override
    protected ILinearLayoutImpl createImpl(Context context, MetaSplitLayout meta) {
        return new LinearLayoutImpl(context);
    }

    @Override
    protected void initImpl(ILinearLayoutImpl impl, MetaSplitLayout meta) {
        impl.setOrientation(meta.getOrientation());
        // Fixing the sum means one pane's weight does not depend on the weights of its siblings.
        impl.setWeightSum(DEFAULT_WEIGHT_SUM);
    }

    @Override
    protected void add(ILinearLayoutImpl impl, View component, MetaLayoutSplitItem item) {
        // Same params reuse and conversion as in the linear builder: margins are kept, and a view
        // with no params starts as wrap_content.
        ViewGroup.LayoutParams params = component.getLayoutParams();
        LinearLayoutCompat.LayoutParams layoutParams = null;
        if (params == null) {
            layoutParams = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (params instanceof LinearLayoutCompat.LayoutParams) {
            layoutParams = (LinearLayoutCompat.LayoutParams) params;
        } else {
            if (params instanceof ViewGroup.MarginLayoutParams) {
                layoutParams = new LinearLayoutCompat.LayoutParams((ViewGroup.MarginLayoutParams) params);
            } else {
                layoutParams = new LinearLayoutCompat.LayoutParams(params);
            }
        }
        int orientation = impl.getOrientation();
        // The cross axis matches the parent, so each pane spans the full width of a vertical split
        // or the full height of a horizontal one.
        if (orientation == LinearLayoutCompat.VERTICAL) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        DefSize size = item.getSize();
        // size type 1: the size is a weight share of the split
        if (size.getSizeType() == 1) {
            // The size along the orientation is set to 0, so the pane's share comes from its
            // weight alone rather than from its weight plus its measured size.
            layoutParams.weight = size.getSize();
            if (orientation == LinearLayoutCompat.VERTICAL) {
                layoutParams.height = 0;
            } else {
                layoutParams.width = 0;
            }
        } else {
            // A fixed size is applied along the orientation only when it resolves to a number.
            // Otherwise the earlier value stays, which is wrap_content for new params.
            Integer fixedSize = ViewAttrsUtils.getSize(size);
            if (fixedSize != null) {
                if (orientation == LinearLayoutCompat.VERTICAL) {
                    layoutParams.height = fixedSize;
                } else {
                    layoutParams.width = fixedSize;
                }
            }
        }
        impl.addView(component, layoutParams);
    }
}
