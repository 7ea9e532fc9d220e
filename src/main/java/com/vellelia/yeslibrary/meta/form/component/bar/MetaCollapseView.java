/*
 * Wraps one component subtree for a "CollapseView" element, plus an initExpand flag that defaults
 * to true. Every child tag goes to MetaComponentFactory to build the root component, which is
 * pre-processed at once, and a later child tag replaces the earlier root. getChildMetaObjects
 * exposes the root only when it is set. doPostProcess runs the base step before the root's, and
 * clone deep-copies the root.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

public class MetaCollapseView extends AbstractMetaObject {
	
	public static final String TAG_NAME = "CollapseView";

	private MetaComponent root;
	private boolean initExpand = true;
	
	public MetaCollapseView() {
	}
	
	public MetaComponent getRoot() {
		return root;
	}
	
	public void setRoot(MetaComponent root) {
		this.root = root;
	}

	public boolean isInitExpand() {
		return initExpand;
	}

	public void setInitExpand(boolean isInitExpand) {
		this.initExpand = isInitExpand;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> collection) {
		if(this.root != null) {
			collection.add(this.root);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// The tag name decides which component class is built. The field is assigned before
		// preProcessMetaObject runs, so if that call throws, root still points at the partly
		// prepared component.
		this.root = MetaComponentFactory.getInstance().newComponent(tagName);
		this.root.preProcessMetaObject(env, doc, node, flag, runType);
		return this.root;
	}
	
	public MetaCollapseView clone() {
		MetaCollapseView result = this.newInstance();
		result.setRoot(this.root == null ? null : this.root.clone());
		result.setInitExpand(this.initExpand);
		return result;
	}

	@Override
	public MetaCollapseView newInstance() {
		return new MetaCollapseView();
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		if (this.root != null) {
			this.root.doPostProcess(flag, callback);
		}
	}

}
