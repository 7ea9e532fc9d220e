/*
 * Wraps a single component parsed as the child of a ToolBarCollapse element. During loading,
 * createChildMetaObject asks the component factory for a component matching whatever child tag
 * arrives and preprocesses it. getChildMetaObjects then exposes that component, doPostProcess
 * carries the post-processing pass down to it, and clone copies it deeply. Only one component is
 * kept: a later child element replaces an earlier one.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

public class MetaToolBarCollapse extends AbstractMetaObject {

	public static final String TAG_NAME = "ToolBarCollapse";

	/**
	 * The wrapped component; null until a child element is created or setRoot supplies one.
	 */
	private MetaComponent root;

    public MetaComponent getRoot() {
        return root;
    }

    public void setRoot(MetaComponent val) {
        this.root = val;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> childs) {
        if(root != null) {
            childs.add(root);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // Any tag name is passed to the factory unchecked, and each call overwrites root, so with
        // two child elements only the last survives.
        root = MetaComponentFactory.getInstance().newComponent(tagName);
        // Preprocessing runs before the return, so the caller receives a component already filled
        // from its node.
        root.preProcessMetaObject(env, doc, node, flag, runType);
        return root;
    }

	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// This object's own post-processing runs first, then the component's, so the parent is
		// handled before its child.
		super.doPostProcess(flag, callback);
		if (this.root != null) {
			this.root.doPostProcess(flag, callback);
		}
	}

	@Override
	public MetaToolBarCollapse clone() {
		// Copying through newInstance means a subclass that overrides it gets a copy of its own
		// type.
		MetaToolBarCollapse v = this.newInstance();
        // The component is cloned rather than shared, so changing the copy's component leaves the
        // original's untouched; a null root stays null.
        v.setRoot(root == null ? null : root.clone());
		return v;
	}

	public MetaToolBarCollapse newInstance() {
		return new MetaToolBarCollapse();
	}

	public String getTagName() {
		return TAG_NAME;
	}
}
