/*
 * A keyed I/O provider entry with a key, a driver string and an optional parameter block. The
 * block is created when a Paras child tag is parsed and is listed again by getChildMetaObjects.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaParas;

import java.util.LinkedList;

public class MetaIOProvider extends KeyPairMetaObject {
	public static final String TAG_NAME = "IOProvider";

	private String key = "";
	private String driver = "";
	private MetaParas paras = null;

	@Override
	public String getKey() {
		return key;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		// A later Paras tag replaces any earlier block. Unlike the collections, this method does
		// not preprocess the new object; it only creates, stores and returns it.
		if ("Paras".equals(tagName)) {
			this.paras = new MetaParas();
			obj = this.paras;
		}
		return obj;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> stream) {
		// Passes the current block, which is still null when no Paras tag was parsed and setParas
		// was not called.
		addAll(stream, new Object[]{paras});
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	public MetaParas getParas() {
		return paras;
	}

	public void setParas(MetaParas paras) {
		this.paras = paras;
	}
}
