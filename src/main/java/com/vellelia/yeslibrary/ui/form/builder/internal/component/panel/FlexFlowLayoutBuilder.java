/*
 * Stacks components vertically in a linear container whose weight sum is 100, each child filling
 * the width. An item height of size type 1 becomes a weight out of that 100, with zero height.
 * Other height types leave the params' height unchanged.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFlexFlowLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutFlowIndex;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;

class FlexFlowLayoutBuilder extends BaseLayoutBuilder<MetaLayoutFlowIndex, MetaFlexFlowLayout, ILinearLayoutImpl> {
    private static final int DEFAULT_WEIGHT_SUM = 100;

    @Override
    protected ILinearLayoutImpl createImpl(Context context, MetaFlexFlowLayout meta) {
        return new LinearLayoutImpl(context);
    }

    @Override
    protected void initImpl(ILinearLayoutImpl viewGroup, MetaFlexFlowLayout meta) {
        viewGroup.setOrientation(LinearLayoutCompat.VERTICAL);
        // With a weight sum of 100, a child with weight 30 receives 30/100 of the space shared
        // among weighted children.
        viewGroup.setWeightSum(DEFAULT_WEIGHT_SUM);
    }

    @Override
    protected void add(ILinearLayoutImpl viewGroup, View view, MetaLayoutFlowIndex item) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LinearLayoutCompat.LayoutParams layoutParams;
        if (params != null) {
            if (params instanceof LinearLayoutCompat.LayoutParams) {
                // The view's own params object is reused and edited in place, while the other
                // branches build a new object from it.
                layoutParams = (LinearLayoutCompat.LayoutParams) params;
            } else if (params instanceof ViewGroup.MarginLayoutParams) {
                layoutParams = new LinearLayoutCompat.LayoutParams((ViewGroup.MarginLayoutParams) params);
            } else {
                layoutParams = new LinearLayoutCompat.LayoutParams(params);
            }
            // Width is forced to fill the container whatever the view had before.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        DefSize height = item.getHeight();
        if (height != null) {
            switch (height.getSizeType()) {
                case 1:
                    // Zero height lets the weight alone decide the child's share of the height.
                    layoutParams.height = 0;
                    layoutParams.weight = height.getSize();
                    break;
                // Other size types are ignored, so height stays as the params held it, or wrap
                // content for freshly built params.
                default:
            }
        }
        viewGroup.addView(view, layoutParams);
    }
}
