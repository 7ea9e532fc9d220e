/*
 * Models one operation: a keyed entry with a caption, enable and visible expressions with their
 * dependency strings, an icon, a tag, shortcut text, expand settings and up to three scripts
 * (action, exception handler and pre-action). createChildMetaObject fills the action and exception
 * handler from child tags, and the other values come in through setters. clone makes a deep copy
 * with new script objects, whereas copyFrom overwrites this object's values from another operation
 * and shares that operation's scripts. getObjectType returns Operation, so code can tell this
 * class apart from MetaOperationCollection, which returns OperationCollection.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairCompositeObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaOperation extends KeyPairCompositeObject implements IMetaOperation {
	/**
	 * Values returned by getObjectType: 0 for a single operation and 1 for an operation
	 * collection.
	 */
	public static final int Operation = 0;
	public static final int OperationCollection = 1;

	public static final String TAG_NAME = "Operation";
	private String key;
	private String caption;
	private MetaBaseScript action;
	private MetaBaseScript exceptionHandler;
	private String enable;
	private String visible;
	private String enableDependency;
	private String visibleDependency;
	private String refKey;
	private String tag;
	private String icon;
	private boolean expand;
	private String expandSource;
	private boolean managed;
	private String shortCuts;
	/**
	 * Changed only through the deprecated setter; clone does not copy it, so a clone starts with
	 * false.
	 */
	private boolean refKeyInited;
	/**
	 * Not created from a child tag and not reported by getChildMetaObjects; it is set only through
	 * setPreAction, and clone copies it.
	 */
	private MetaBaseScript preAction;
	
	private String i18nCaption;

	/**
	 * Strings start empty rather than null and scripts start as null, so the string getters return
	 * an empty string until a value is set.
	 */
	public MetaOperation() {
		this.key = "";
		this.caption = "";
		this.action = null;
		this.exceptionHandler = null;
		this.enableDependency = "";
		this.visibleDependency = "";
		this.enable = "";
		this.visible = "";
		this.refKey = "";
		this.tag = "";
		this.icon = "";
		this.expand = false;
		this.expandSource = "";
		this.managed = false;
		this.shortCuts = "";
		this.refKeyInited = false;
		this.preAction = null;
		this.i18nCaption = "";
	}

	public void setRefKey(String key) {
		this.refKey = key;
	}

	public String getRefKey() {
		return this.refKey;
	}

	@Override
	public String getKey() {
		return this.key;
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}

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
		return this.action;
	}

	public void setExceptionHandler(MetaBaseScript exceptionHandler) {
		this.exceptionHandler = exceptionHandler;
	}

	public MetaBaseScript getExceptionHandler() {
		return this.exceptionHandler;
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

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return this.tag;
	}

	@Override
	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Override
	public String getIcon() {
		return this.icon;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public boolean isExpand() {
		return this.expand;
	}

	public void setExpandSource(String expandSource) {
		this.expandSource = expandSource;
	}

	public String getExpandSource() {
		return this.expandSource;
	}

	public void setManaged(boolean managed) {
		this.managed = managed;
	}

	public boolean isManaged() {
		return this.managed;
	}

	public String getShortCuts() {
		return this.shortCuts;
	}

	public void setShortCuts(String shortCuts) {
		this.shortCuts = shortCuts;
	}

	public String getI18nCaption() {
		return i18nCaption;
	}
	
	public void setI18nCaption(String i18nCaption) {
		this.i18nCaption = i18nCaption;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> objects) {
		this.addAll(objects, new Object[] { this.action, this.exceptionHandler });
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		if ("Action".equals(tagName)) {
			child = this.action = new MetaBaseScript("Action");
		} else if ("ExceptionHandler".equals(tagName)) {
			child = this.exceptionHandler = new MetaBaseScript("ExceptionHandler");
		}
		return child;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaOperation metaOperation = new MetaOperation();

		metaOperation.setKey(this.key);
		metaOperation.setCaption(this.caption);
		metaOperation.setAction(this.action == null ? null : this.action.clone());
		metaOperation.setExceptionHandler(this.exceptionHandler != null ? this.exceptionHandler.clone() : null);
		metaOperation.setPreAction(this.preAction == null ? null : this.preAction.clone());
		metaOperation.setEnable(this.enable);
		metaOperation.setVisible(this.visible);
		metaOperation.setEnableDependency(this.enableDependency);
		metaOperation.setVisibleDependency(this.visibleDependency);
		metaOperation.setRefKey(this.refKey);
		metaOperation.setTag(this.tag);
		metaOperation.setIcon(this.icon);
		metaOperation.setExpand(this.expand);
		metaOperation.setExpandSource(this.expandSource);
		metaOperation.setManaged(this.managed);
		metaOperation.setShortCuts(this.shortCuts);
		metaOperation.setI18nCaption(this.i18nCaption);

		return metaOperation;
	}
	
	/**
	 * Overwrites this object's values from the given operation but keeps its own key, refKey,
	 * refKeyInited and preAction. The scripts are copied by reference, not cloned, so both
	 * operations then hold the same action and exception handler objects. The argument must not be
	 * null.
	 */
	public void copyFrom(MetaOperation metaOperation) {
		this.caption = metaOperation.getCaption();
		this.action = metaOperation.getAction();
		this.exceptionHandler = metaOperation.getExceptionHandler();
		this.enable = metaOperation.getEnable();
		this.visible = metaOperation.getVisible();
		this.enableDependency = metaOperation.getEnableDependency();
		this.visibleDependency = metaOperation.getVisibleDependency();
		this.tag = metaOperation.getTag();
		this.icon = metaOperation.getIcon();
		this.expand = metaOperation.isExpand();
		this.expandSource = metaOperation.getExpandSource();
		this.managed = metaOperation.isManaged();
		this.shortCuts = metaOperation.getShortCuts();
		this.i18nCaption = metaOperation.i18nCaption;
	}
	
	@Override
	public int getObjectType() {
		return Operation;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaOperation();
	}

	@Deprecated
	public void setRefKeyInited(boolean refKeyInited) {
		this.refKeyInited = refKeyInited;
	}

	public boolean isRefKeyInited() {
		return this.refKeyInited;
	}

	public String getEnableDependency() {
		return enableDependency;
	}

	public void setEnableDependency(String enableDependency) {
		this.enableDependency = enableDependency;
	}

	public String getVisibleDependency() {
		return visibleDependency;
	}

	public void setVisibleDependency(String visibleDependency) {
		this.visibleDependency = visibleDependency;
	}
	
	public MetaBaseScript getPreAction() {
		return preAction;
	}

	public void setPreAction(MetaBaseScript preAction) {
		this.preAction = preAction;
	}
	
}
