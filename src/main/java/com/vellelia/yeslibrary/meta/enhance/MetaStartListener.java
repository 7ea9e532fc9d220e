/*
 * Metadata node for a StartListener element, storing a description and an Impl string that are
 * both empty by default. It extends AbstractMetaObject rather than KeyPairMetaObject and defines
 * no key of its own. It reads no child elements, and clone builds its copy through newInstance
 * before copying both strings.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaStartListener extends AbstractMetaObject {
	// <StartListener Description="ddd" Impl="xxxx"/>
	public static final String TAG_NAME = "StartListener";

	private String description = "";	
	private String impl = "";
		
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

	@Override
	public AbstractMetaObject clone() {
		// The cast holds because newInstance in this class always returns a MetaStartListener.
		MetaStartListener ret = (MetaStartListener) newInstance();
		ret.setDescription(this.description);
		ret.setImpl(this.impl);
		return ret;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaStartListener();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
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
