/*
 * Holds an ordered list of MetaMidProcess steps and carries its own key, the service string, so it
 * can be stored in a keyed collection. Only "MidProcess" child tags produce a step; other tags
 * return null. needPreLoad answers true.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaMidProcessFlow extends GenericNoKeyCollectionWithKey<MetaMidProcess> {
	public static final String TAG_NAME = "MidProcessFlow";
	private String service = "";

	/**
	 * The key is the service, an empty string until setService is called.
	 */
	@Override
	public String getKey() {
		return this.service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getService() {
		return this.service;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject ao = null;
		if (MetaMidProcess.TAG_NAME.equals(tagName)) {
			// The step is added bare, with no preProcessMetaObject call here; whatever add returns
			// becomes the result.
			ao = this.add(new MetaMidProcess());
		}
		return ao;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> ret) {

	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaMidProcessFlow();
	}

	@Override
	public boolean needPreLoad() {
		return true;
	}
}
