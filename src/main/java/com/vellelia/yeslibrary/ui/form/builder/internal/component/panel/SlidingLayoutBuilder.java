/*
 * Creates SlidingLayoutPanel components and checks their metadata. The behaviour rejects a sliding
 * panel that has a data parent. It then runs the builder for each of the main, first and second
 * components that is present, in that order. The sliding panel's metadata is passed as their
 * container. Both load callbacks are empty.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaSlidingLayoutPanel;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ISlidingLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.panel.SlidingLayoutPanel;

/**
 * Sliding Layout Builder
 */
public class SlidingLayoutBuilder extends BaseComponentBuilder<SlidingLayoutPanel, MetaSlidingLayoutPanel, ISlidingLayoutImpl> {

    @Override
    protected SlidingLayoutPanel create(MetaSlidingLayoutPanel metaComponent, IForm form, IListComponent listComponent) {
        return new SlidingLayoutPanel(metaComponent, form, listComponent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent container, MetaSlidingLayoutPanel meta, ComponentMetaData<SlidingLayoutPanel, ISlidingLayoutImpl> metaData) throws Exception {
        super.onProcessMetaData(form, container, meta, metaData);
        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<SlidingLayoutPanel, ISlidingLayoutImpl>() {
            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrs) throws Exception {
                // Any data parent aborts with ViewException 112 before a child is processed, so a
                // rejected panel builds no child metadata.
                if (metaData.getDataParent() != null) {
                    throw new ViewException(112, new ErrorInfo(R.string.SlidingLayoutPanelCannotBeDetailControl));
                }
                MetaSlidingLayoutPanel meta = (MetaSlidingLayoutPanel) metaData.getMeta();
                // Each of the three slots is optional; an absent slot is skipped rather than
                // reported.
                if (meta.getMainComponent() != null) {
                    UIBuilderMap.getBuilder(meta.getMainComponent()).processMetaData(form, meta, meta.getMainComponent());
                }
                if (meta.getFirstComponent() != null) {
                    UIBuilderMap.getBuilder(meta.getFirstComponent()).processMetaData(form, meta, meta.getFirstComponent());
                }
                if (meta.getSecondComponent() != null) {
                    UIBuilderMap.getBuilder(meta.getSecondComponent()).processMetaData(form, meta, meta.getSecondComponent());
                }
            }

            // Nothing is applied to the component when it loads.
            @Override
            public void load(ComponentMetaData metaData, SlidingLayoutPanel component) {

            }

            // Nothing is applied to the view when it loads.
            @Override
            public void load(ComponentMetaData metaData, ISlidingLayoutImpl impl) {
            }
        });
    }
}
