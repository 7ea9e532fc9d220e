/*
 * Metadata node for a MidFunction element, holding a description and a provider that are both
 * empty by default. It is keyed by the provider, not by a name. It accepts no child elements and
 * lists no children, and clone copies both strings into a fresh instance.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaMidFunction extends KeyPairMetaObject {
	// <MidFunction Description="ddd" Provider="xxxx"/>
	public static final String TAG_NAME = "MidFunction";

	private String description = "";	
	private String provider = "";		
	
	/**
	 * The provider string is the key, so an empty provider gives an empty key.
	 */
	public String getKey() {
		return provider;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaMidFunction ret = new MetaMidFunction();
		ret.setDescription(this.description);
		ret.setProvider(this.provider);
		return ret;
	}

	public void setProvider(String provider) {
		this.provider = provider;	
	}
	
	public void setDescription(String description) {
		this.description = description;	
	}

	public String getDescription() {
		return description;
	}

	public String getProvider() {
		return provider;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaMidFunction();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Nested elements are not read: the result is null for any tag, which keeps this node a
		// leaf.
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
