/*
 * Builds a fluid table container. initImpl copies the gaps, row height and repeat count from the
 * metadata, converting dip values to pixels, and registers one column per column width. Each
 * component is added under its own key. If its metadata names a buddy key whose component exists,
 * the buddy's view is added beside it, and create then indexes the buddy too.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFluidTableLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutColumn;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutColumnCollection;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutRowIndex;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IFindComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.FluidTableLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.IFluidTableLayoutImpl;

class FluidTableLayoutBuilder extends BaseLayoutBuilder<MetaLayoutRowIndex, MetaFluidTableLayout, IFluidTableLayoutImpl> {
    @Override
    protected IFluidTableLayoutImpl createImpl(Context context, MetaFluidTableLayout meta) {
        return new FluidTableLayoutImpl(context);
    }

    @Override
    protected void initImpl(IFluidTableLayoutImpl viewGroup, MetaFluidTableLayout meta) {
        viewGroup.setColGap(MetricsUtil.dip2px(meta.getColumnGap()));
        viewGroup.setRepeatCount(meta.getRepeatCount());
        viewGroup.setRepeatGap(MetricsUtil.dip2px(meta.getRepeatGap()));
        viewGroup.setRowGap(MetricsUtil.dip2px(meta.getRowGap()));
        viewGroup.setRowHeight(MetricsUtil.dip2px(meta.getRowHeight()));

        MetaLayoutColumnCollection column_collection = meta.getColumnCollection();
        if (column_collection != null) {
            for (MetaLayoutColumn column : column_collection) {
                // Column widths are passed as given, without the dip conversion applied to gaps
                // and row height.
                viewGroup.addCol(column.getWidth());
            }
            viewGroup.setColGap(MetricsUtil.dip2px(meta.getColumnGap()));
        }
    }

    @Override
    protected void add(IFluidTableLayoutImpl viewGroup, View view, MetaLayoutRowIndex item) {
        // Views are registered by item key rather than by position.
        viewGroup.addKeyView(view, item.getKey());
    }

    @Nullable
    @Override
    protected IComponent addBuddy(IFluidTableLayoutImpl viewGroup, Context context, IComponent component, IFindComponent findComponent, boolean isReuseView) throws Exception {
        String buddyKey = component.getMetaComp().getBuddyKey();
        // TextUtils.isEmpty treats both null and empty as no buddy.
        if (!TextUtils.isEmpty(buddyKey)) {
            IComponent buddy = findComponent.findComponent(buddyKey);
            if (buddy != null) {
                // The buddy's view comes through the same reuse-or-create path as ordinary
                // children, including detachment from an old parent.
                View view = getChildView(buddy, context, isReuseView);
                if (view == null) {
                    return null;
                }

                // The buddy is registered under the main component's key, not its own.
                viewGroup.addBuddyView(view, component.getKey());
                return buddy;
            }
        }
        // Null tells create there is no buddy to index.
        return null;
    }
}
