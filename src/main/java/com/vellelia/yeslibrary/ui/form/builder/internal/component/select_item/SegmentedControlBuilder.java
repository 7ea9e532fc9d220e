/*
 * Builds segmented controls, which are shown as a tab layout. The behavior attached in
 * onProcessMetaData prepares two things in progress: a view handler that inflates the tab layout
 * and a TabViewBuilder carrying the text styling. load then passes both to the SegmentedControl.
 * It extends BaseComponentBuilder directly, so there is no branching on style.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.select_item;

import android.content.Context;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSegmentedControl;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.SegmentedControl;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.TabViewBuilder;

/**
 * 文件名: SegmentedControlBuilder.java
 * 描    述: 分段控件建造者
 */

public class
SegmentedControlBuilder
        extends BaseComponentBuilder<SegmentedControl, MetaSegmentedControl, ITabLayoutImpl> {

    @Override
    protected SegmentedControl create(MetaSegmentedControl meta, IForm form, IListComponent parent) {
        // The item is created with no style check, and its look comes from the handler and builder
        // set in load.
        return new SegmentedControl(meta, form, parent);
    }


    //分段控件属性加载事件
    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaSegmentedControl meta, ComponentMetaData<SegmentedControl, ITabLayoutImpl> component) throws Exception {
        super.onProcessMetaData(form, parent, meta, component);
        component.addMetaDataBehavior(new ComponentMetaDataBehavior<SegmentedControl, ITabLayoutImpl>() {

            // Both fields belong to one component, because each onProcessMetaData call creates a
            // new anonymous behavior, and they stay null until progress runs.
            private IViewHandler<ITabLayoutImpl, MetaSegmentedControl> viewHandler;

            private TabViewBuilder builder;

            public void progress(ComponentMetaData meta, IForm form, AttrsMap map) throws Exception {
                this.viewHandler = new IViewHandler<ITabLayoutImpl, MetaSegmentedControl>() {

                    @Override
                    public ITabLayoutImpl createImpl(Context context, MetaSegmentedControl component, ComponentMetaData componentMetaData) {
                        // The root of component_segmented_control must implement ITabLayoutImpl,
                        // otherwise the cast throws ClassCastException.
                        return (ITabLayoutImpl) View.inflate(context, R.layout.component_segmented_control, null);
                    }
                };
                // Text styling is read once from the component's attribute map, with 16 and 1
                // passed as given, and handed to the TabViewBuilder.
                CSSTextInfo textInfo = CSSAttrsHelper.newTextInfo(map, 16, 1);

                this.builder = new TabViewBuilder(textInfo);

            }


            @Override
            public void load(ComponentMetaData componentMetaData, SegmentedControl item) {
                // load reads what progress assigned, so progress must run first or nulls are
                // passed on.
                item.setViewHandler(this.viewHandler);
                item.setBuilder(this.builder);
            }

            // The tab layout view gets no further styling here.
            @Override
            public void load(ComponentMetaData componentMetaData, ITabLayoutImpl iTabLayout) {

            }
        });
    }

}
