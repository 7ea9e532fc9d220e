/*
 * Pluggable step applied with a component's ComponentMetaData: one load overload receives the
 * component, the other its impl, and progress works on the form with an AttrsMap and may throw.
 */
package com.vellelia.yeslibrary.ui.base;

import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

/**
 * 组件元数据的可插拔处理行为
 */

public interface ComponentMetaDataBehavior<C extends IComponent, I extends IComponentImpl> {
    public void load(ComponentMetaData<C, I> meta, C component);

    public void load(ComponentMetaData<C, I> meta, I component);

    public void progress(ComponentMetaData<C, I> meta, IForm form, AttrsMap map) throws Exception;

}
