/*
 * Describes one migration extension: a key plus a semicolon-separated list of group fields.
 * setGroupFields keeps both the raw string and a split array. isGroupField tests a field name
 * against that array. clone copies the key and raw string and rebuilds the array through the
 * setter.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.common.util.StringUtil;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaMigrationExtension extends KeyPairMetaObject {
	public static final String TAG_NAME = "MigrationExtension";
	private String key = "";
	private String groupFields = "";
	/**
	 * Derived from groupFields; it stays null until setGroupFields runs, so the two stay matched
	 * only when the setter is used.
	 */
	private String[] arrGroupField = null;

	public String getGroupFields() {
		return this.groupFields;
	}

	public void setGroupFields(String groupFields) {
		this.groupFields = groupFields;
		this.arrGroupField = StringUtil.split(groupFields, ";");
	}

	@Override
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * An unset or empty list treats every name as a group field; otherwise the match is exact and
	 * case-sensitive. Example: with "a;b", isGroupField("b") is true and isGroupField("c") is
	 * false.
	 */
	public boolean isGroupField(String key) {
		if (this.arrGroupField == null || this.arrGroupField.length == 0) {
			return true;
		}
		for (String gp : this.arrGroupField) {
			if (gp.equals(key)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getTagName() {
		return MetaMigrationExtension.TAG_NAME;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaMigrationExtension src = this;
		// Going through setGroupFields re-splits the raw string, so the copy gets its own array.
		MetaMigrationExtension dest = (MetaMigrationExtension) src.newInstance();
		dest.setKey(this.key);
		dest.setGroupFields(this.groupFields);
		return dest;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> ret) {

	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaMigrationExtension();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}
}
