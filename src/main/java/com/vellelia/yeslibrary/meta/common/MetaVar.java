/*
 * Holds a key/value pair of strings with no children. It extends AbstractMetaObject directly, and
 * getKey carries no override marker. clone goes through newInstance and copies both strings.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaVar extends AbstractMetaObject {
	public static final String TAG_NAME = "Var";
	/**
	 * Both strings start empty, so the getters return non-null values unless a setter is given
	 * null.
	 */
	private String key = "";
	private String value = "";

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String getTagName() {
		return MetaVar.TAG_NAME;
	}

	@Override
	public MetaVar clone() {
		MetaVar src = this;
		// newInstance returns a MetaVar, so the copy needs no cast.
		MetaVar dest = src.newInstance();
		dest.setKey(this.key);
		dest.setValue(this.value);

		return dest;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> ret) {

	}

	@Override
	public MetaVar newInstance() {
		return new MetaVar();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}
}
