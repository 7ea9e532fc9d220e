/*
 * Wraps a single component parsed as the child of a ToolBarExpand element. The structure mirrors
 * the collapse counterpart. A child element of any tag becomes a factory-built, preprocessed
 * component held in root. getChildMetaObjects reports that component, doPostProcess forwards the
 * post-process pass to it after handling this object, and clone makes a deep copy. A second child
 * element overwrites the first rather than adding to it.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.MetaComponentFactory;

import java.util.LinkedList;

public class MetaToolBarExpand extends AbstractMetaObject {

    public static final String TAG_NAME = "ToolBarExpand";

	/**
	 * The wrapped component; stays null when no child element was loaded and nothing was set.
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
        // The child's tag name alone picks the component class; the previous root, if any, is
        // discarded.
        root = MetaComponentFactory.getInstance().newComponent(tagName);
        // The component reads its own node here, before it is handed back to the loader.
        root.preProcessMetaObject(env, doc, node, flag, runType);
        return root;
    }

	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Order matters: this object is post-processed before the component it holds.
		super.doPostProcess(flag, callback);
		if (this.root != null) {
			this.root.doPostProcess(flag, callback);
		}
	}

	@Override
	public MetaToolBarExpand clone() {
		// newInstance is used so that an overriding subclass produces a copy of its own class.
		MetaToolBarExpand v = this.newInstance();
        // A deep copy keeps the two toolbars independent; a missing root is copied as null.
        v.setRoot(root == null ? null : root.clone());
		return v;
	}

	public MetaToolBarExpand newInstance() {
		return new MetaToolBarExpand();
	}

	public String getTagName() {
		return TAG_NAME;
	}
}
