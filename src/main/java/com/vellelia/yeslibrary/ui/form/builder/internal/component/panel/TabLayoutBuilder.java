/*
 * Builds the tab container for a tab layout description. It picks a headed or headless view,
 * applies head settings, passes each child view along with its tab item's caption, and calls
 * notifyDataSetChanged on the container once all children have been added. createImpl and initImpl
 * both branch on isShowHead, so a headless layout gets none of the head styling.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.view.View;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutTabItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTabLayout;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.TabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.TabLayoutNoHeadImpl;

class TabLayoutBuilder extends BaseLayoutBuilder<MetaLayoutTabItem, MetaTabLayout, ITabLayoutImpl> {

    @Override
    protected ITabLayoutImpl createImpl(Context context, MetaTabLayout meta) {
        // The head flag decides the concrete class, and initImpl tests the same flag, so only the
        // headed implementation receives tab mode, gravity and indicator settings.
        if (meta.isShowHead()) {
            return new TabLayoutImpl(context);
        } else {
            return new TabLayoutNoHeadImpl(context);
        }
    }

    @Override
    protected void initImpl(ITabLayoutImpl impl, MetaTabLayout meta) {
        super.initImpl(impl, meta);
        if (meta.isShowHead()) {
            // Null means the impl's own default is kept. Meta mode 0 sets impl mode 1 and gravity
            // 0. Meta mode 1 sets impl mode 0 and leaves gravity alone. Any other value sets
            // neither.
            Integer tabMode = null;
            Integer tabGravity = null;
            int metaTabMode = meta.getTabMode();
            switch (metaTabMode) {
                case 0:
                    tabMode = 1;
                    tabGravity = 0;
                    break;
                case 1:
                    tabMode = 0;
                    break;
            }
            // Both helpers return an Integer that is checked for null below; a null result skips
            // that setter, so the impl keeps its current indicator color or height.
            Integer indicatorColor = ViewAttrsUtils.parseColor(meta.getIndicatorColor());
            Integer indicatorHeight = ViewAttrsUtils.getFixSize(meta.getIndicatorHeight());
            // Tab position is applied whenever the head is shown, with no null check.
            impl.setTabPosition(meta.getTabPosition());
            if (tabMode != null) {
                impl.setTabMode(tabMode);
            }
            if (tabGravity != null) {
                impl.setTabGravity(tabGravity);
            }
            if (indicatorColor != null) {
                impl.setSelectedTabIndicatorColor(indicatorColor);
            }
            if (indicatorHeight != null) {
                impl.setSelectedTabIndicatorHeight(indicatorHeight);
            }
        }
    }

    @Override
    protected void add(ITabLayoutImpl impl, View view, MetaLayoutTabItem layoutTabItem) {
        impl.addView(view, layoutTabItem.getCaption());
    }

    @Override
    protected void afterAddAll(ITabLayoutImpl impl) {
        impl.notifyDataSetChanged();
    }
}
