/*
 * Metadata node for a PostExportService element, carrying Name, Description and Impl strings that
 * start empty. The name serves as its key. It takes no child elements and reports none, and clone
 * returns a new instance with the same three values.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaPostExportService extends KeyPairMetaObject {
	// <PostExportService Name="" Description="" Impl="" />
	public static final String TAG_NAME = "PostExportService";

	private String name = "";		
	private String description = "";
	private String impl = "";
		
	/**
	 * Returns the name, so a later setName also changes this object's key; with the default empty
	 * name the key is empty.
	 */
	@Override
	public String getKey() {
		return name;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaPostExportService ret = new MetaPostExportService();
		ret.setName(this.name);
		ret.setDescription(this.description);
		ret.setImpl(this.impl);
		return ret;
	}

	public void setImpl(String impl) {
		this.impl = impl;	
	}

	public void setDescription(String description) {
		this.description = description;	
	}

	public void setName(String name) {
		this.name = name;	
	}

	public String getName() {
		return name;
	}	
	
	public String getDescription() {
		return description;
	}

	public String getImpl() {
		return impl;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaPostExportService();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Every child tag is refused by returning null, leaving this node a leaf.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> out) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
