package com.vellelia.yeslibrary.ui.form.builder;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;

/**
 * 控件构建器：先处理元数据生成运行时元数据，再构建运行时控件。
 *
 * @param <M> 控件元数据
 */
public interface IComponentBuilder<M extends MetaComponent> {
    /**
     * 构建运行时控件
     *
     * @param meta          控件元数据
     * @param form          表单
     * @param listComponent 所在的列表控件，不在列表中时为null
     * @return 控件
     */
    IComponent build(M meta, IForm form, IListComponent listComponent);

    /**
     * 处理元数据，生成控件的运行时元数据
     *
     * @param form       表单
     * @param parentMeta 父控件元数据
     * @param meta       控件元数据
     * @return 运行时元数据
     */
    ComponentMetaData processMetaData(IForm form, MetaComponent parentMeta, M meta) throws Exception;
}
