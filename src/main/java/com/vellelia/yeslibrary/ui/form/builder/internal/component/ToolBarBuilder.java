/*
 * Builds toolbar components whose kind depends on the metadata's default flag. A default toolbar
 * becomes a DefaultToolBar backed by a horizontal RecyclerViewImpl. Any other toolbar becomes a
 * ToolBar backed by a HorizontalScrollViewImpl, and only then are its items handed to their
 * registered builders with the toolbar as parent. The behavior's progress stores the view handler,
 * and the first load passes it to the component.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBar;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.HorizontalScrollViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.toolbar.DefaultToolBar;
import com.vellelia.yeslibrary.ui.form.internal.component.toolbar.ToolBar;

public class ToolBarBuilder extends BaseComponentBuilder<BaseComponent<MetaToolBar, IComponentImpl, ?>, MetaToolBar, IComponentImpl> {
	@Override
	protected BaseComponent create(MetaToolBar metaComponent, IForm form, IListComponent listComponent) {
		BaseComponent component = null;
		// The same flag is checked again in createImpl, so while the flag is unchanged, component
		// class and native view stay paired.
		if (metaComponent.getIsDefault()) {
			component = new DefaultToolBar(metaComponent, form, listComponent);
		} else {
			component = new ToolBar(metaComponent, form, listComponent);
		}
		return component;
	}

	@Override
	protected void onProcessMetaData(IForm form, MetaComponent parent, MetaToolBar metaToolBar, final ComponentMetaData<BaseComponent<MetaToolBar, IComponentImpl, ?>, IComponentImpl> componentMetaData) throws Exception {
		super.onProcessMetaData(form, parent, metaToolBar, componentMetaData);
		// Items of a default toolbar are not passed to the per-item builders here.
		if (!metaToolBar.getIsDefault()) {
			for (MetaComponent metaComponent : metaToolBar.getItemCollection()) {
				UIBuilderMap.getBuilder(metaComponent).processMetaData(form, metaToolBar, metaComponent);
			}
		}
		componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseComponent<MetaToolBar, IComponentImpl, ?>, IComponentImpl>() {
			private IViewHandler<IComponentImpl, MetaToolBar> viewHandler;

			@Override
			public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap componentAttrsMap) throws Exception {
				viewHandler = new IViewHandler<IComponentImpl, MetaToolBar>() {
					@Override
					public IComponentImpl createImpl(Context context, MetaToolBar metaToolBar, ComponentMetaData componentMetaData) {
						IComponentImpl impl = null;
						if (metaToolBar.getIsDefault()) {
							RecyclerViewImpl toolBarImpl = new RecyclerViewImpl(context);
							// Horizontal and not reversed, so items are laid out from start to end
							// in adapter order.
							LinearLayoutManager llm = new LinearLayoutManager(toolBarImpl.getContext(), LinearLayoutManager.HORIZONTAL, false);
							toolBarImpl.setLayoutManager(llm);
							impl = toolBarImpl;
						} else {
							impl = new HorizontalScrollViewImpl(context);
						}
						return impl;
					}
				};
			}

			@Override
			public void load(ComponentMetaData<BaseComponent<MetaToolBar, IComponentImpl, ?>, IComponentImpl> componentMetaData, BaseComponent<MetaToolBar, IComponentImpl, ?> component) {
				// Relies on progress having run; otherwise a null handler is set.
				component.setViewHandler(viewHandler);
			}

			@Override
			public void load(ComponentMetaData componentMetaData, IComponentImpl iComponentImpl) {

			}
		});
	}
}
