/*
 * Holds one IO object entry, made up of a key and a provider key, for the Persist section of an IO
 * setting. MetaPersist creates these while parsing. The class has no child tags of its own, so
 * parsing stops here. Both strings start empty rather than null.
 */
package com.vellelia.yeslibrary.meta.iosetting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaIOObject extends KeyPairMetaObject {

	public static final String TAG_NAME = "IOObject";
	
	private String key = "";
	private String providerKey = "";
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaIOObject();
	}

	/**
	 * Any child tag yields null, because an IO object has no nested meta objects.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	/**
	 * Copies both strings into a fresh instance; since strings are immutable, sharing them is
	 * enough for an independent copy.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaIOObject o = new MetaIOObject();
		o.setKey(this.key);
		o.setProviderKey(this.providerKey);
		return o;
	}

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public String getProviderKey() {
		return providerKey;
	}

	public void setProviderKey(String providerKey) {
		this.providerKey = providerKey;
	}

}
