/*
 * Key-value meta object for a SecurityProvider element: the verb string is its key and is paired
 * with a provider string. It has no child elements, so createChildMetaObject returns null for
 * every tag and getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSecurityProvider extends KeyPairMetaObject {

	public static final String TAG_NAME = "SecurityProvider";

	private String verb = "";

	private String provider = "";

	/**
	 * The key is stored in the verb field, so setKey and getKey read and write verb rather than a
	 * separate key field.
	 */
	@Override
	public String getKey() {
		return verb;
	}

	public void setKey(String key) {
		this.verb = key;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	/**
	 * Constructs a new object directly and copies both strings. These are the only fields declared
	 * here.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaSecurityProvider metaObject = new MetaSecurityProvider();
		metaObject.setKey(verb);
		metaObject.setProvider(provider);
		return metaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSecurityProvider();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList child) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
