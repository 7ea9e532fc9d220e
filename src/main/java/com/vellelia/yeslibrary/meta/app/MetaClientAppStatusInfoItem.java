/*
 * Leaf metadata object for a StatusInfoItem element, holding a key, a caption and a formula
 * caption. It accepts no children, and clone copies the three strings onto a new instance made by
 * newInstance.
 */
package com.vellelia.yeslibrary.meta.app;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaClientAppStatusInfoItem extends AbstractMetaObject {

	public static final String TAG_NAME = "StatusInfoItem";
	/**
	 * All three text fields start as empty strings rather than null, so the getters return "" for
	 * an item whose attributes were never set.
	 */
	private String key = "";
	private String caption = "";
	private String formulaCaption = "";

	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @param caption the caption to set
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * @return the caption
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * @param formulaCaption the formulaCaption to set
	 */
	public void setFormulaCaption(String formulaCaption) {
		this.formulaCaption = formulaCaption;
	}

	/**
	 * @return the formulaCaption
	 */
	public String getFormulaCaption() {
		return formulaCaption;
	}

	@Override
	public AbstractMetaObject clone() {
		// The cast relies on newInstance returning this class. Source and copy share the same
		// strings, which causes no trouble because Java strings are immutable.
		MetaClientAppStatusInfoItem r = (MetaClientAppStatusInfoItem)this.newInstance();
		r.setKey(this.key);
		r.setCaption(this.caption);
		r.setFormulaCaption(this.formulaCaption);
		return r;
	}
	

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaClientAppStatusInfoItem();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		
		// Every tag is refused, so an element nested under StatusInfoItem yields no object.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
