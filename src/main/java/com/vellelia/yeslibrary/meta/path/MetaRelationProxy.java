/*
 * Holds the RelationProxy element's four settings: name, description, implementation text and a
 * data-cache flag. MetaRelationProxyAction fills and writes them as attributes. The object is a
 * leaf, and clone copies the four values into a new proxy.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelationProxy extends AbstractMetaObject {

	
	public static final String TAG_NAME = "RelationProxy";
	
	
	private String name = "";
	private String description = "";
	private String impl = "";
	/**
	 * Read through isCache, not a getter named after the field, so MetaRelationProxyAction.save
	 * calls isCache.
	 */
	private boolean datacache = false;
	
	
	public MetaRelationProxy() {}


	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	public String getImpl() {
		return impl;
	}

	public void setDatacache(boolean datacache) {
		this.datacache = datacache;
	}


	public boolean isCache() {
		return datacache;
	}


	/**
	 * Copies all four fields, so a new field must be added here too.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaRelationProxy proxy = new MetaRelationProxy();
		proxy.setName(this.name);
		proxy.setDescription(this.description);
		proxy.setImpl(this.impl);
		proxy.setDatacache(this.datacache);
		return proxy;
	}


	@Override
	public AbstractMetaObject newInstance() {
		return new MetaRelationProxy();
	}


	/**
	 * Returns null for every tag, so a proxy has no child objects.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}


	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
	   
	}


	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
