/*
 * Models a group of operations that is itself keyed and has its own caption, enable and visible
 * expressions, icon, action script and self-disable flag. createChildMetaObject builds its
 * children, which are MetaOperation objects and nested MetaOperationCollection objects, so groups
 * can form a tree. The action is the only child that the group reports itself. clone starts from
 * the inherited collection clone and then copies this class's own fields.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyPairCompositeCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaOperationCollection extends GenericKeyPairCompositeCollection implements IMetaOperation {
	public static final String TAG_NAME = "OperationCollection";

	private String key;
	private String caption;
	private String enable;
	private String enableDependency;
	private String visible;
	private String visibleDependency;
	private String icon;
	private MetaBaseScript action;
	/**
	 * Starts as false, is set only through setSelfDisable, and is copied by clone.
	 */
	private boolean selfDisable;

	public MetaOperationCollection() {
		this.key = "";
		this.caption = "";
		this.action = null;
		this.enableDependency = "";
		this.visibleDependency = "";
		this.enable = "";
		this.visible = "";
		this.icon = "";
		this.selfDisable = false;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> objects) {
		this.addAll(objects, new AbstractMetaObject[] { this.action });
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		// Nested Operation and OperationCollection tags are pre-processed
		// and then appended in document order. Action is matched ignoring case, unlike the other
		// two tags, and replaces any earlier action. Other tags return null.
		AbstractMetaObject child = null;
		if (tagName.equals(MetaOperation.TAG_NAME)) {
			MetaOperation metaOperation = new MetaOperation();
			child = metaOperation;
			metaOperation.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(metaOperation);
		} else if (tagName.equals(TAG_NAME)) {
			MetaOperationCollection metaOperationCollection = new MetaOperationCollection();
			child = metaOperationCollection;
			metaOperationCollection.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(metaOperationCollection);
		} else if (tagName.equalsIgnoreCase("Action")) {
			child = this.action = new MetaBaseScript("Action");
		}
		return child;
	}
	
	@Override
	public AbstractMetaObject clone() {
		MetaOperationCollection operationCollection = (MetaOperationCollection)super.clone();
		
		operationCollection.setKey(this.key);
		operationCollection.setCaption(this.caption);
		operationCollection.setEnable(this.enable);
		operationCollection.setVisible(this.visible);
		operationCollection.setEnableDependency(this.enableDependency);
		operationCollection.setVisibleDependency(this.visibleDependency);
		operationCollection.setIcon(this.icon);
		operationCollection.setSelfDisable(this.selfDisable);
		operationCollection.setAction(this.action == null ? null : this.action.clone());
		
		return operationCollection;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaOperationCollection();
	}
	
	@Override
	public String getKey() {
		return this.key;
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}
	
	@Override
	public String getCaption() {
		return this.caption;
	}
	
	@Override
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	@Override
	public void setAction(MetaBaseScript action) {
		this.action = action;
	}
	
	@Override
	public MetaBaseScript getAction() {
		return action;
	}
	
	@Override
	public void setEnable(String enable) {
		this.enable = enable;
	}
	
	@Override
	public String getEnable() {
		return this.enable;
	}
	
	@Override
	public void setVisible(String visible) {
		this.visible = visible;
	}
	
	@Override
	public String getVisible() {
		return this.visible;
	}
	
	@Override
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	@Override
	public String getIcon() {
		return this.icon;
	}
	
	public void setSelfDisable(boolean selfDisable) {
		this.selfDisable = selfDisable;
	}
	
	public boolean isSelfDisable() {
		return this.selfDisable;
	}

	@Override
	public String getEnableDependency() {
		return this.enableDependency;
	}

	@Override
	public void setEnableDependency(String enableDependency) {
		this.enableDependency = enableDependency;
	}

	@Override
	public String getVisibleDependency() {
		return this.visibleDependency;
	}

	@Override
	public void setVisibleDependency(String visibleDependency) {
		this.visibleDependency = visibleDependency;
	}

	@Override
	public int getObjectType() {
		return MetaOperation.OperationCollection;
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
