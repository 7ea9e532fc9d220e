/*
 * Component for a "ShrinkView" element: a scrolling root component plus an optional collapse view,
 * collapsed and expanded toolbars, and an operation bar, along with a toolbar height and
 * background colour. While parsing, tags the base MetaComponent does not handle are routed by name
 * to those parts, and any other tag becomes the root. doPostProcess checks that the root scrolls
 * vertically and throws MetaException if it does not, then post-processes the root and each part
 * that is present. clone copies each part.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.def.ScrollType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationList;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshControl;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableView;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;

import java.util.LinkedList;

public class MetaShrinkView extends MetaComponent {
	
	public static final String TAG_NAME = "ShrinkView";

	private DefSize toolBarHeight;
	private String toolBarBackColor;
	/**
	 * Must be a vertical scroll component by post-processing time; if it is still null,
	 * doPostProcess throws.
	 */
	private MetaComponent root;
	private MetaCollapseView collapseView;
	private MetaToolBarCollapse toolBarCollapse;
	private MetaToolBarExpand toolBarExpand;
	private MetaOperationBar operationBar;
	
	public MetaShrinkView() {
	}
	
	public DefSize getToolBarHeight() {
		return toolBarHeight;
	}

	public void setToolBarHeight(DefSize toolBarHeight) {
		this.toolBarHeight = toolBarHeight;
	}

	public String getToolBarBackColor() {
		return toolBarBackColor;
	}

	public void setToolBarBackColor(String toolBarBackColor) {
		this.toolBarBackColor = toolBarBackColor;
	}

	public MetaComponent getRoot() {
		return root;
	}

	public void setRoot(MetaComponent root) {
		this.root = root;
	}

	@Nullable
	public MetaCollapseView getCollapseView() {
		return collapseView;
	}

	public void setCollapseView(@Nullable MetaCollapseView collapseView) {
		this.collapseView = collapseView;
	}

	@Nullable
	public MetaToolBarCollapse getToolBarCollapse() {
		return toolBarCollapse;
	}

	public void setToolBarCollapse(@Nullable MetaToolBarCollapse toolBarCollapse) {
		this.toolBarCollapse = toolBarCollapse;
	}

	@Nullable
	public MetaToolBarExpand getToolBarExpand() {
		return toolBarExpand;
	}

	public void setToolBarExpand(@Nullable MetaToolBarExpand toolBarExpand) {
		this.toolBarExpand = toolBarExpand;
	}

	@Nullable
	public MetaOperationBar getOperationBar() {
		return operationBar;
	}

	public void setOperationBar(@Nullable MetaOperationBar operationBar) {
		this.operationBar = operationBar;
	}

	@Override
	public int getControlType() {
		return ControlType.SHRINKVIEW;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> collection) {
		super.getChildMetaObjects(collection);
		// The array lists root first, then the optional parts in the same order doPostProcess
		// visits them. Entries for parts that were never parsed are null and are passed to the
		// inherited addAll as they are.
		addAll(collection, new AbstractMetaObject[]{this.root, this.collapseView, this.toolBarCollapse, this.toolBarExpand, this.operationBar});
	}
	
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The base post-process runs first and the root check comes next, so a bad root throws
		// before any child part is post-processed.
		super.doPostProcess(flag, callback);
		
		// 检测根元素：必须存在且为垂直滚动组件
		if (this.root == null || (
				!(this.root instanceof MetaRecyclerView && ((MetaRecyclerView) this.root).getOrientation() == OrientationType.Vertical)
				&& !(this.root instanceof MetaGrid)
				&& !(this.root instanceof MetaTableView)
				&& !(this.root instanceof MetaRefreshControl && ((MetaRefreshControl) this.root).getOrientation() == OrientationType.Vertical) // android里RefreshControl当Orientation=1的时候才能成为VerticalScrollComponent
				&& !(this.root instanceof MetaNavigationList)
				&& !(this.root instanceof MetaPanel && ((MetaPanel) this.root).getOverflowY() == ScrollType.Scroll))) {
			// The accepted roots are a vertical MetaRecyclerView, a vertical MetaRefreshControl,
			// any MetaGrid, MetaTableView or MetaNavigationList, and a MetaPanel whose overflowY
			// is Scroll. For example, a MetaPanel with any other overflowY ends up here. The error
			// carries the key inherited from MetaComponent.
			throw new MetaException(MetaException.SHRINK_VIEW_VERTICAL_SCROLL_COMPONENT_NOT_FOUND, new ErrorInfo(R.string.ShrinkViewVerticalScrollComponentNotFound, this.key));
		}
		
		// The check above rules out a null root, so no guard is needed here; the optional parts
		// each need one.
		this.root.doPostProcess(flag, callback);
		if (this.collapseView != null) {
			this.collapseView.doPostProcess(flag, callback);
		}
		if (this.toolBarCollapse != null) {
			this.toolBarCollapse.doPostProcess(flag, callback);
		}
		if (this.toolBarExpand != null) {
			this.toolBarExpand.doPostProcess(flag, callback);
		}
		if (this.operationBar != null) {
			this.operationBar.doPostProcess(flag, callback);
		}
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// The base class gets the first chance at every tag, and the tag is matched against the
		// parts below only when it returns null.
		AbstractMetaObject child = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (child == null) {
			switch (tagName) {
			case MetaCollapseView.TAG_NAME:
				this.collapseView = new MetaCollapseView();
				child = this.collapseView;
				break;
			case "ToolBarCollapse":
				this.toolBarCollapse = new MetaToolBarCollapse();
				child = this.toolBarCollapse;
				break;
			case "ToolBarExpand":
				this.toolBarExpand = new MetaToolBarExpand();
				child = this.toolBarExpand;
				break;
			case MetaOperationBar.TAG_NAME:
				this.operationBar = new MetaOperationBar();
				child = this.operationBar;
				break;
			// Any tag not recognised above becomes the scrolling root, with the factory choosing
			// the class. A second such tag replaces the first.
			default:
				this.root = MetaComponentFactory.getInstance().newComponent(tagName);
				// Only the root is pre-processed here, as in MetaCollapseView and
				// MetaOperationBar; the other parts are returned without it.
				this.root.preProcessMetaObject(env, doc, node, flag, runType);
				child = this.root;
				break;
			}
		}
		return child;
	}
	
	public MetaShrinkView clone() {
		MetaShrinkView result = (MetaShrinkView) super.clone();
		// toolBarHeight and toolBarBackColor are passed on as the same references. The nested
		// parts below are cloned one by one, and a null part stays null.
		result.setToolBarHeight(this.toolBarHeight);
		result.setToolBarBackColor(this.toolBarBackColor);
		result.setRoot(this.root == null ? null : this.root.clone());
		result.setCollapseView(this.collapseView == null ? null : this.collapseView.clone());
		result.setToolBarCollapse(this.toolBarCollapse == null ? null : this.toolBarCollapse.clone());
		result.setToolBarExpand(this.toolBarExpand == null ? null : this.toolBarExpand.clone());
		result.setOperationBar(this.operationBar == null ? null : this.operationBar.clone());
		return result;
	}

	@Override
	public MetaShrinkView newInstance() {
		return new MetaShrinkView();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

}
