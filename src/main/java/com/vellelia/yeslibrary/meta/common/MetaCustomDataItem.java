/*
 * Represents one key/value pair of custom data as two strings, both empty by default. getKey
 * overrides the keyed base class to return the stored key, and clone copies key and value onto a
 * new instance.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCustomDataItem extends KeyPairMetaObject {
	public static final String TAG_NAME = "CustomDataItem";

	private String key = "";

	private String value = "";

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getKey() {
		return this.key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	@Override
	public MetaCustomDataItem clone() {
		MetaCustomDataItem result = this.newInstance();
		// Copies the same string references; strings are immutable, so the copy's values cannot
		// change through the original.
		result.setKey(key);
		result.setValue(value);
		return result;
	}

	@Override
	public MetaCustomDataItem newInstance() {
		return new MetaCustomDataItem();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		// Leaf entry: it returns null for every child tag.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> inChildren) {

	}

}
