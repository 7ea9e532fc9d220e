/*
 * Holds one field of a data migration table as a leaf of the meta tree, saved under the tag
 * "Field": the key it is stored under and the key of the source field it is filled from. Both keys
 * are empty strings until set.
 */
package com.vellelia.yeslibrary.meta.bpm.migration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One field of the process's data migration table: the target field key and the source field it
 * is filled from.
 */
public class MetaDMField extends KeyPairMetaObject {
	public static final String TAG_NAME = "Field";

	private String key = "";
	private String sourceFieldKey = "";

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getSourceFieldKey() {
		return sourceFieldKey;
	}

	public void setSourceFieldKey(String sourceFieldKey) {
		this.sourceFieldKey = sourceFieldKey;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	/**
	 * Returns null for every tag, so the loader builds no child object below a Field element.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDMField();
	}

	/**
	 * Builds a new field directly and copies both keys into it; attributes kept through
	 * addAttribute are not carried over.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaDMField field = new MetaDMField();
		field.setKey(key);
		field.setSourceFieldKey(sourceFieldKey);
		return field;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
