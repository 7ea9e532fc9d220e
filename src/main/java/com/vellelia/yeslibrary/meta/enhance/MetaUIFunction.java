/*
 * Metadata node for a UIFunction element with a description and a provider, both empty at first.
 * The provider is its key. No child elements are read or reported, and clone makes a new
 * MetaUIFunction with the same two strings.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaUIFunction extends KeyPairMetaObject{
	// <UIFunction Description="ddd" Provider="xxxx"/>
	public static final String TAG_NAME = "UIFunction";

	private String description = "";	
	private String provider = "";		
	
	/**
	 * The key is the provider, not the description, so two UIFunction nodes with the same provider
	 * share a key.
	 */
	public String getKey() {
		return provider;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaUIFunction ret = new MetaUIFunction();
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
		return new MetaUIFunction();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Any nested tag is ignored by returning null.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> out) {

	}

	@Override
	public String getTagName() {
		return MetaUIFunction.TAG_NAME;
	}
}
