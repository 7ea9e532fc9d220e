/*
 * Holds one data hook as a keyed pair of strings, key and Impl, both empty by default, and getKey
 * gives the key that a keyed collection uses for it. clone copies both strings onto a fresh
 * instance from newInstance.
 */
package com.vellelia.yeslibrary.meta.bpm.process.datahook;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDataHook extends KeyPairMetaObject {

	public static final String TAG_NAME = "DataHook";

	private String key = "";
	private String Impl = "";

	public MetaDataHook() {
	}

	@Override
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getImpl() {
		return Impl;
	}

	public void setImpl(String impl) {
		Impl = impl;
	}

	@Override
	public MetaDataHook clone() {
		MetaDataHook dst = newInstance();
		dst.key = this.key;
		dst.Impl = this.Impl;
		return dst;
	}

	@Override
	public MetaDataHook newInstance() {
		return new MetaDataHook();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Returns null for every child tag, so elements nested under DataHook produce no objects.
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
