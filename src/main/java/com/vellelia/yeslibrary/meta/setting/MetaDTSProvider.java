/*
 * One keyed entry of the DTS collection, holding a key, a driver and an external configuration
 * string, each empty until its setter runs. MetaDTS creates and preprocesses one when a
 * DTSProvider tag is parsed, and the entry reports its key through getKey.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDTSProvider extends KeyPairMetaObject {
	public static final String TAG_NAME = "DTSProvider";

	public MetaDTSProvider() {
	}

	private String key = "";
	private String driver = "";
	private String externalConfig = "";

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Null for every tag: a provider has no nested elements.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> stream) {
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

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getExternalConfig() {
		return externalConfig;
	}

	public void setExternalConfig(String externalConfig) {
		this.externalConfig = externalConfig;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
