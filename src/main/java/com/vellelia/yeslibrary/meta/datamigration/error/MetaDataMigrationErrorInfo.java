/*
 * Meta object for one migration error entry, a key and a description, written under the ErrorInfo
 * tag and holding no child objects.
 */
package com.vellelia.yeslibrary.meta.datamigration.error;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDataMigrationErrorInfo extends KeyPairMetaObject {

	/**
	 * MetaDataMigrationErrorInfoCollection compares child tag names against this value to decide
	 * which children to build.
	 */
	public static final String TAG_NAME = "ErrorInfo";

	/**
	 * key
	 */
	private java.lang.String key = "";

	/**
	 * description
	 */
	private java.lang.String description = "";

	/**
	 * 获取key
	 * 
	 * @return 获得的key
	 */
	@Override
	public java.lang.String getKey() {
		return key;
	}

	/**
	 * 设置key
	 * 
	 * @param key
	 *            要设置的key
	 */
	public void setKey(java.lang.String key) {
		this.key = key;
	}

	/**
	 * 获取描述
	 * 
	 * @return 获得的描述
	 */
	public java.lang.String getDescription() {
		return description;
	}

	/**
	 * 设置描述
	 * 
	 * @param description
	 *            要设置的描述
	 */
	public void setDescription(java.lang.String description) {
		this.description = description;
	}

	/**
	 * Copies both fields onto a fresh instance from newInstance; the strings are immutable, so
	 * sharing them is enough.
	 */
	@Override
	public MetaDataMigrationErrorInfo clone() {
		MetaDataMigrationErrorInfo res = this.newInstance();
		res.setKey(this.key);
		res.setDescription(this.description);
		return res;
	}

	@Override
	public MetaDataMigrationErrorInfo newInstance() {
		return new MetaDataMigrationErrorInfo();
	}

	/**
	 * Returns null for every tag, so no child object is ever built beneath an entry.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
