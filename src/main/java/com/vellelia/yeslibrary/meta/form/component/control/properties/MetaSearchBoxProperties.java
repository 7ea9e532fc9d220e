/*
 * Holds three string keys for a search box: a provider, a provider formula and a provider
 * dependency. All three start as null and the setters store values without checks. clone copies
 * the three strings onto a new instance. No children are created or reported, and the tag name is
 * null.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSearchBoxProperties extends AbstractMetaObject {
	private String providerKey;
	private String providerFormulaKey;
	private String providerDependency;

	/**
	 * Sets each key to null explicitly, which matches Java's field default, so every getter
	 * returns null until its setter is called.
	 */
	public MetaSearchBoxProperties() {
		this.providerKey = null;
		this.providerFormulaKey = null;
		this.providerDependency = null;
	}

	public void setProviderKey(String key) {
		this.providerKey = key;
	}

	public String getProviderKey() {
		return this.providerKey;
	}

	public void setProviderFormulaKey(String key) {
		this.providerFormulaKey = key;
	}

	public void setProviderDependency(String key) {
		this.providerDependency = key;
	}

	public String getProviderFormulaKey() {
		return this.providerFormulaKey;
	}

	public String getProviderDependency() {
		return this.providerDependency;
	}
	
	public MetaSearchBoxProperties clone(){
		// The copy shares the same strings, and since String is immutable, a change on one object
		// cannot show up in the other.
		MetaSearchBoxProperties srcObj = this;
		MetaSearchBoxProperties newObj = this.newInstance();
		newObj.setProviderKey(srcObj.providerKey);
		newObj.setProviderFormulaKey(srcObj.providerFormulaKey);
		newObj.setProviderDependency(srcObj.providerDependency);
		return newObj;
	}

	@Override
	public MetaSearchBoxProperties newInstance() {
		return new MetaSearchBoxProperties();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

}
