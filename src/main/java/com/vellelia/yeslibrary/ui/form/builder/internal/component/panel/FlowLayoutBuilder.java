/*
 * Stacks components vertically in a percent-capable linear container, each child filling the
 * width. Item heights of size type 1 are read as percentages of the container. Other types are
 * converted to a size through ViewAttrsUtils. Existing layout params on the view are converted to
 * the percent type so earlier settings carry over.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.PercentLinearLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFlowLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutFlowIndex;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IPercentLinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.PercentLinearLayoutImpl;

class FlowLayoutBuilder extends BaseLayoutBuilder<MetaLayoutFlowIndex, MetaFlowLayout, IPercentLinearLayoutImpl> {
    @Override
    protected IPercentLinearLayoutImpl createImpl(Context context, MetaFlowLayout meta) {
        return new PercentLinearLayoutImpl(context);
    }

    @Override
    protected void initImpl(IPercentLinearLayoutImpl viewGroup, MetaFlowLayout meta) {
        super.initImpl(viewGroup, meta);
        viewGroup.setOrientation(LinearLayoutCompat.VERTICAL);
    }

    @Override
    protected void add(IPercentLinearLayoutImpl viewGroup, View view, MetaLayoutFlowIndex item) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        PercentLinearLayout.LayoutParams layoutParams;
        if (params != null) {
            // Existing percent params are modified in place. The other branches build a new object
            // from the view's params, trying the most specific type first.
            if (params instanceof PercentLinearLayout.LayoutParams) {
                layoutParams = (PercentLinearLayout.LayoutParams) params;
            } else if (params instanceof LinearLayoutCompat.LayoutParams) {
                layoutParams = new PercentLinearLayout.LayoutParams((LinearLayoutCompat.LayoutParams) params);
            } else if (params instanceof ViewGroup.MarginLayoutParams) {
                layoutParams = new PercentLinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
            } else {
                layoutParams = new PercentLinearLayout.LayoutParams(params);
            }
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams = new PercentLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        DefSize height = item.getHeight();
        if (height != null) {
            if (height.getSizeType() == 1) {
                // The size is taken as a percentage, so 50 becomes a height percent of 0.5.
                layoutParams.getPercentLayoutInfo().heightPercent = height.getSize() / 100.0F;
            } else {
                Integer size = ViewAttrsUtils.getSize(height);
                // When the converter yields no size, the height already in the params is kept.
                if (size != null) {
                    layoutParams.height = size;
                }
            }
        }
        viewGroup.addView(view, layoutParams);
    }
}
