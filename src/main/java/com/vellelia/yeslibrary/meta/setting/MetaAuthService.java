/*
 * A keyed entry naming one authentication service by a key and an implementation string, both
 * empty by default. MetaAuthServices builds one from each AuthService tag, and clone gives a copy
 * carrying both settings.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaAuthService extends KeyPairMetaObject {
	public static final String TAG_NAME = "AuthService";

	private String key = "";
	private String impl = "";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> stream) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaAuthService();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject clone() {
		// The copy is built through newInstance and then given the key and implementation, so it
		// has the same two settings as this object.
		MetaAuthService service = (MetaAuthService)this.newInstance();
		service.setKey(this.key);
		service.setImpl(this.impl);
		return service;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getKey() {
		return key;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	public String getImpl() {
		return impl;
	}
}
