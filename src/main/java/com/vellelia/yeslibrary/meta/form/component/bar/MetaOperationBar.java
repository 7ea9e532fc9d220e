/*
 * Holds the component subtree of an "OperationBar" element in a single root field. Every child tag
 * is turned into a component by MetaComponentFactory and pre-processed at once, and a later child
 * tag overwrites the earlier root. The root is listed as a child, post-processed after the base
 * step and deep-copied by clone. The structure is the same as MetaCollapseView, without the expand
 * flag.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

public class MetaOperationBar extends AbstractMetaObject {
	
	public static final String TAG_NAME = "OperationBar";

	private MetaComponent root;
	
	public MetaOperationBar() {
	}
	
	public MetaComponent getRoot() {
		return root;
	}
	
	public void setRoot(MetaComponent root) {
		this.root = root;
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
		this.root = MetaComponentFactory.getInstance().newComponent(tagName);
		this.root.preProcessMetaObject(env, doc, node, flag, runType);
		return this.root;
	}
	
	public MetaOperationBar clone() {
		// newInstance gives an empty bar, so the root is the only state to carry over; a null root
		// stays null.
		MetaOperationBar result = this.newInstance();
		result.setRoot(this.root == null ? null : this.root.clone());
		return result;
	}

	@Override
	public MetaOperationBar newInstance() {
		return new MetaOperationBar();
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		if (this.root != null) {
			this.root.doPostProcess(flag, callback);
		}
	}

}
