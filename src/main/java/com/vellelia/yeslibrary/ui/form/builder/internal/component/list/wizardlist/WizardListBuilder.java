/*
 * Builds a wizard list component backed by a linear layout. While its metadata is processed, each
 * wizard item and that item's item list are sent to their own builders, with the wizard list as
 * parent. Only after that is the behavior attached. The behavior creates a view handler in
 * progress and gives it to the WizardList in load.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.wizardlist;

import android.content.Context;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItem;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardList;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ILinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist.WizardList;

public class WizardListBuilder extends BaseComponentBuilder<WizardList, MetaWizardList, ILinearLayoutImpl> {

    @Override
    protected WizardList create(MetaWizardList meta, IForm form, IListComponent parent) {
        return new WizardList(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(final IForm form, MetaComponent parent, MetaWizardList meta,
                                     final ComponentMetaData<WizardList, ILinearLayoutImpl> prototype) throws Exception {
        super.onProcessMetaData(form, parent, meta, prototype);
        // Items are processed in collection order, and an exception from any item or item list
        // ends the loop and the whole build.
        for (MetaWizardItem wbi : meta.getItemCollection()) {
            UIBuilderMap.getBuilder(wbi).processMetaData(form, meta, wbi);
            MetaWizardItemList value = wbi.getItemList();
            UIBuilderMap.getBuilder(value).processMetaData(form, meta, value);
        }
        prototype.addMetaDataBehavior(new ComponentMetaDataBehavior<WizardList, ILinearLayoutImpl>() {
            private IViewHandler<ILinearLayoutImpl, MetaWizardList> viewHandler;

            @Override
            public void progress(ComponentMetaData CMD, IForm form, AttrsMap attrsMap) throws Exception {
                // The handler creates a new plain LinearLayoutImpl on each call and uses neither
                // the metadata nor the extra argument.
                viewHandler = new IViewHandler<ILinearLayoutImpl, MetaWizardList>() {
                    @Override
                    public ILinearLayoutImpl createImpl(Context context, MetaWizardList data, ComponentMetaData extra) {
                        LinearLayoutImpl result = new LinearLayoutImpl(context);
                        return result;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData CMD, WizardList component) {
                component.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData componentMetaData, ILinearLayoutImpl impl) {

            }
        });
    }
}
