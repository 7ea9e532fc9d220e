/*
 * Builds a linear layout panel through three BaseLayoutBuilder hooks. createImpl makes a
 * LinearLayoutImpl, and initImpl sets its orientation from the metadata with baseline alignment
 * off. add attaches each child with LinearLayoutCompat params, adjusted by the item's width,
 * height and weight.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;

/**
 * Linear Layout Builder
 */
class LinearLayoutBuilder extends BaseLayoutBuilder<MetaLinearItem, MetaLinearLayout, ILinearLayoutImpl> {

    @Override
    protected ILinearLayoutImpl createImpl(Context context, MetaLinearLayout meta) {
        return new LinearLayoutImpl(context);
    }

    @Override
    protected void initImpl(ILinearLayoutImpl impl, MetaLinearLayout meta) {
        impl.setOrientation(meta.getOrientation());
        // With baseline alignment off, children are not shifted to line up their text baselines.
        impl.setBaselineAligned(false);
    }

    @Override
    protected void add(ILinearLayoutImpl impl, View component, MetaLinearItem item) {
        // Existing params are reused or converted. LinearLayoutCompat params are used as they are.
        // MarginLayoutParams go through the copy constructor, which keeps the margins. Other
        // params keep only width and height. A view with no params starts as wrap_content in both
        // directions.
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
        DefSize height = item.getHeight();
        DefSize width = item.getWidth();
        float weight = item.getWeight();
        // The item's height and width replace the current values only when set and resolved by
        // ViewAttrsUtils to a number; otherwise the earlier value stays.
        if (height != null) {
            Integer h = ViewAttrsUtils.getSize(height);
            if (h != null) {
                layoutParams.height = h;
            }
        }
        if (width != null) {
            Integer w = ViewAttrsUtils.getSize(width);
            if (w != null) {
                layoutParams.width = w;
            }
        }
        // A zero or negative weight leaves the params' weight unchanged, which is 0 for newly
        // created params.
        if (weight > 0) {
            layoutParams.weight = weight;
        }
        impl.addView(component, layoutParams);
    }
}
