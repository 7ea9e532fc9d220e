package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.ui.base.IFindComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

import java.util.List;
import java.util.Map;

/**
 * One implementation per layout type. create returns the built group and, as side effects, fills
 * layoutInfo (index paths by nested-layout key) and parentRangeInfo (index paths by component
 * key). Errors are shown as dialogs rather than thrown.
 */
interface ILayoutBuilder {
    /**
     * 创建布局
     *
     * @param context     Activity
     * @param findComponent 界面创建器
     * @param layout      布局元素
     * @param metaView    可覆盖界面描述
     * @param disableEmpty 是否占位
     * @param layoutInfo  布局相关信息
     * @return 返回布局
     */
    IViewGroupImpl create(Context context, IFindComponent findComponent, MetaComponentLayout<?> layout, @Nullable MetaComponentView metaView, boolean disableEmpty, Map<String, List<Integer>> layoutInfo, Map<String, Integer[]> parentRangeInfo, boolean isReuseView);
}
