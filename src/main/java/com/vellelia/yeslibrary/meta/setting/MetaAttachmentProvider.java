/*
 * Describes one attachment provider as a keyed entry with three string settings: a key, a driver
 * and an external configuration, all empty strings until set. MetaAttachmentService creates and
 * preprocesses one when it meets an AttachmentProvider tag, and the provider itself builds no
 * child objects.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaAttachmentProvider extends KeyPairMetaObject {
	public static final String TAG_NAME = "AttachmentProvider";

	private String key = "";
	private String driver = "";
	private String externalConfig = "";

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getDriver() {
		return driver;
	}

	public void setExternalConfig(String externalConfig) {
		this.externalConfig = externalConfig;
	}

	public String getExternalConfig() {
		return externalConfig;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Null for every tag, so attachment providers take no nested elements.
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
}
