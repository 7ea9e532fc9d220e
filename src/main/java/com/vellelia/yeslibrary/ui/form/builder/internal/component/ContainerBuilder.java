/*
 * Builds container components, choosing tab or single behavior by whether the meta has a tab group
 * with at least one item. create makes a TabContainer or a SingleContainer and, for the default
 * container, records it on the form. onProcessMetaData also processes the tab group's own metadata
 * through its registered builder, with this container as its parent. It then adds a behavior whose
 * view handler makes a LinearLayoutImpl for tab containers and a FrameLayoutImpl otherwise. isTab
 * is the one test behind all three choices.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.container.MetaContainer;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IContainer;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.IComponentBuilder;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.FrameLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.Form;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.container.SingleContainer;
import com.vellelia.yeslibrary.ui.form.internal.component.container.TabContainer;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

import org.jetbrains.annotations.Nullable;

public class ContainerBuilder extends BaseComponentBuilder<BaseComponent<MetaContainer, IComponentImpl, ?>, MetaContainer, IComponentImpl> {
    @Override
    protected BaseComponent create(MetaContainer meta, IForm form, IListComponent listComponent) {
        IContainer container;
        // The same isTab test picks the view class in the handler below, so a TabContainer gets a
        // LinearLayoutImpl view and a SingleContainer gets a FrameLayoutImpl.
        if (isTab(meta.getTabGroup())) {
            container = new TabContainer(meta, form, listComponent);
        } else {
            container = new SingleContainer(meta, form, listComponent);
        }

        // Only the default container is recorded on the form. The form is cast to Form here, so it
        // must be one.
        if (meta.isDefault()) {
            ((Form) form).setDefaultContainer(container);
        }

        // Both container classes are returned as a raw BaseComponent.
        return (BaseComponent) container;
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parentMeta, MetaContainer meta, ComponentMetaData<BaseComponent<MetaContainer, IComponentImpl, ?>, IComponentImpl> metaData) throws Exception {
        super.onProcessMetaData(form, parentMeta, meta, metaData);

        MetaTabGroup tabGroup = meta.getTabGroup();
        if (isTab(tabGroup)) {
            // The tab group goes through the normal processMetaData path with this container as
            // its parent meta. That works because this container's entry was registered before
            // this hook ran. The returned entry is not kept here.
            IComponentBuilder headerBuilder = UIBuilderMap.getBuilder(tabGroup);
            //noinspection unchecked
            headerBuilder.processMetaData(form, meta, tabGroup);
        }

        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseComponent<MetaContainer, IComponentImpl, ?>, IComponentImpl>() {
            private IViewHandler<IComponentImpl, MetaContainer> viewHandler;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<IComponentImpl, MetaContainer>() {
                    @Override
                    public IComponentImpl createImpl(Context context, MetaContainer meta, ComponentMetaData metaData) {
                        // This is decided from the meta passed in when the view is created, and it
                        // uses the same test that chose the container class in create.
                        if (isTab(meta.getTabGroup())) {
                            return new LinearLayoutImpl(context);
                        } else {
                            return new FrameLayoutImpl(context);
                        }
                    }
                };
            }

            @Override
            public void load(ComponentMetaData<BaseComponent<MetaContainer, IComponentImpl, ?>, IComponentImpl> metaData, BaseComponent<MetaContainer, IComponentImpl, ?> baseComponent) {
                // The container gets the handler that progress built; without that progress call,
                // null is passed.
                baseComponent.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData metaData, IComponentImpl v) {
            }
        });
    }

    private boolean isTab(@Nullable MetaTabGroup tabGroup) {
        // A tab group whose item collection is empty counts as no tabs. For example, zero items
        // gives a SingleContainer with a FrameLayoutImpl view, and the tab group is not processed.
        return tabGroup != null && tabGroup.getItemCollection().size() != 0;
    }
}
