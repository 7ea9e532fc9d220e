/*
 * Holds one parameter as three strings (key, caption and value), each starting empty, and takes no
 * child objects.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaParaItem extends AbstractMetaObject {
	public static final String TAG_NAME = "ParaItem";
	private String key;
	private String caption;
	private String value;
	
	public MetaParaItem() {
		this.key = "";
		this.caption = "";
		this.value = "";
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getKey() {
		return this.key;
	}
	
	public void setCaption(String Caption) {
		this.caption = Caption;
	}
	
	public String getCaption() {
		return this.caption;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return this.value;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> objects) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaParaItem comp = (MetaParaItem) newInstance();
		comp.setKey(this.key);
		comp.setCaption(this.caption);
		comp.setValue(this.value);
		return comp;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaParaItem();
	}

}
