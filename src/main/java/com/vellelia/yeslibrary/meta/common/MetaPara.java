/*
 * Holds a key/value pair of strings and has no children. Both strings start empty. clone and
 * newInstance narrow their return type to MetaPara, so callers need no cast.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaPara extends KeyPairMetaObject {
	public static final String TAG_NAME = "Para";
	private String key = "";
	private String value = "";

	@Override
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String getTagName() {
		return MetaPara.TAG_NAME;
	}

	@Override
	public MetaPara clone() {
		MetaPara src = this;
		// newInstance gives a fresh MetaPara; only the two strings are copied onto it.
		MetaPara dest = src.newInstance();
		dest.setKey(this.key);
		dest.setValue(this.value);

		return dest;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> ret) {

	}

	@Override
	public MetaPara newInstance() {
		return new MetaPara();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}
}
