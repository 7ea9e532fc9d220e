/*
 * Builds ShrinkView components from MetaShrinkView metadata and prepares what each instance needs
 * before it is shown. During metadata processing it first lets the base builder run, then hands
 * the root and each optional section (collapse view, collapsing and expanding toolbars, operation
 * bar) to the builder registered for that child. It then registers a behavior whose progress step
 * resolves a view handler, the toolbar height and the toolbar background color, and whose load
 * step copies those onto the component, so progress has to run before load.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaCollapseView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaOperationBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaShrinkView;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarCollapse;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarExpand;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.CoordinatorLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.ICoordinatorLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.shrinkview.ShrinkView;

public class ShrinkViewBuilder extends BaseComponentBuilder<ShrinkView, MetaShrinkView, ICoordinatorLayoutImpl> {
	@Override
	protected ShrinkView create(MetaShrinkView metaComponent, IForm form, IListComponent listComponent) {
		return new ShrinkView(metaComponent, form, listComponent);
	}

	@Override
	protected void onProcessMetaData(IForm form, MetaComponent parent, MetaShrinkView metaShrinkView, final ComponentMetaData<ShrinkView, ICoordinatorLayoutImpl> componentMetaData) throws Exception {
		super.onProcessMetaData(form, parent, metaShrinkView, componentMetaData);

		MetaComponent root = metaShrinkView.getRoot();
		// The root is processed without a null check, unlike the optional sections below, so
		// getRoot is expected to return a component; the shrink view itself, not the section, is
		// passed as every child's parent.
		UIBuilderMap.getBuilder(root).processMetaData(form, metaShrinkView, root);

		MetaCollapseView metaCollapseView = metaShrinkView.getCollapseView();
		// Each section is optional: a missing section or a section without a root is skipped
		// silently, and the same pattern repeats for the three sections that follow.
		if (metaCollapseView != null) {
			MetaComponent collapseRoot = metaCollapseView.getRoot();
			if (collapseRoot != null) {
				UIBuilderMap.getBuilder(collapseRoot).processMetaData(form, metaShrinkView, collapseRoot);
			}
		}

		MetaToolBarCollapse metaToolBarCollapse = metaShrinkView.getToolBarCollapse();
		if (metaToolBarCollapse != null) {
			MetaComponent collapseRoot = metaToolBarCollapse.getRoot();
			if (collapseRoot != null) {
				UIBuilderMap.getBuilder(collapseRoot).processMetaData(form, metaShrinkView, collapseRoot);
			}
		}

		MetaToolBarExpand metaToolBarExpand = metaShrinkView.getToolBarExpand();
		if (metaToolBarExpand != null) {
			MetaComponent collapseRoot = metaToolBarExpand.getRoot();
			if (collapseRoot != null) {
				UIBuilderMap.getBuilder(collapseRoot).processMetaData(form, metaShrinkView, collapseRoot);
			}
		}

		MetaOperationBar metaOperationBar = metaShrinkView.getOperationBar();
		if (metaOperationBar != null) {
			MetaComponent root1 = metaOperationBar.getRoot();
			if (root1 != null) {
				UIBuilderMap.getBuilder(root1).processMetaData(form, metaShrinkView, root1);
			}
		}


		componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<ShrinkView, ICoordinatorLayoutImpl>() {

			// State filled by progress and read by load; until progress has run, load would hand
			// the component a null handler and a zero height and color.
			private IViewHandler<ICoordinatorLayoutImpl, MetaShrinkView> viewHandler;
			private int toolBarHeight;
			private int toolBarBackColor;

			@Override
			public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap componentAttrsMap) throws Exception {
				// The handler only creates the native view later, when createImpl is called with a
				// context; here it is just stored.
				viewHandler = new IViewHandler<ICoordinatorLayoutImpl, MetaShrinkView>() {
					@Override
					public ICoordinatorLayoutImpl createImpl(Context context, MetaShrinkView metaShrinkView, ComponentMetaData componentMetaData) {
						return new CoordinatorLayoutImpl(context);
					}
				};
				final MetaShrinkView metaShrinkView = (MetaShrinkView) componentMetaData.getMeta();
				Integer toolBarHeight = ViewAttrsUtils.getFixSize(metaShrinkView.getToolBarHeight());
				// An explicit size from metadata wins; when getFixSize yields null the dimension
				// resource is used and truncated to int, so a resource value of 56.75 px becomes
				// 56.
				this.toolBarHeight = toolBarHeight == null ? (int) componentMetaData.getAppProxy().getResources().getDimension(R.dimen.shrink_view_toolbar_height) : toolBarHeight;
				Integer toolBarBackColor = ViewAttrsUtils.parseColor(metaShrinkView.getToolBarBackColor());
				// Same fallback rule for color: when parseColor returns null, the toolbar_bg color
				// resource is used instead.
				this.toolBarBackColor = toolBarBackColor == null ? ContextCompat.getColor(componentMetaData.getAppProxy().getContext(), R.color.toolbar_bg) : toolBarBackColor;
			}

			@Override
			public void load(ComponentMetaData componentMetaData, ShrinkView shrinkView) {
				shrinkView.setViewHandler(viewHandler);
				shrinkView.setShrinkViewInfo(this.toolBarHeight, this.toolBarBackColor);
			}

			@Override
			public void load(ComponentMetaData componentMetaData, ICoordinatorLayoutImpl shrinkViewImpl) {
			}
		});
	}
}
