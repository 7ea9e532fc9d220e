/*
 * A source table that is identified by its key and holds source fields. It also records whether it
 * is primary, a target table key and a condition. Each "SourceField" tag creates a
 * MetaSourceField, adds it, and then preprocesses it. clone starts from the superclass copy and
 * then sets all four settings on it.
 */
package com.vellelia.yeslibrary.meta.datamap.source;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSourceTable extends GenericNoKeyCollectionWithKey<MetaSourceField> {

	/**
	 * The string settings start as "" and isPrimary starts as false.
	 */
	private String key = "";

	private boolean isPrimary = false;

	private String targetTableKey = "";

	private String condition = "";

	@Override
	public String getKey() {
		return this.key;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject object = null;
		if ("SourceField".equals(tagName)) {
			object = new MetaSourceField();
			// The cast holds because object was just created as a MetaSourceField. The field is
			// added before it is preprocessed, so it stays in the table even if preprocessing
			// throws.
			this.add((MetaSourceField) object);
			object.preProcessMetaObject(metaEnv, doc, node, flag, runType);
		}
		return object;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSourceTable();
	}

	public boolean isPrimary() {
		return this.isPrimary;
	}

	public void setPrimary(boolean isPrimary) {
		this.isPrimary = isPrimary;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTargetTableKey() {
		return targetTableKey;
	}

	public void setTargetTableKey(String targetTableKey) {
		this.targetTableKey = targetTableKey;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	@Override
	public AbstractMetaObject clone() {
		// The superclass clone produces the copy; key, primary flag, target table key and
		// condition are then set on it explicitly.
		MetaSourceTable other = (MetaSourceTable) super.clone();
		other.setKey(this.key);
		other.setPrimary(this.isPrimary);
		other.setTargetTableKey(this.targetTableKey);
		other.setCondition(this.condition);
		return other;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Being a static final constant, it is ready before getTagName runs even though it is declared
	 * last.
	 */
	public static final String TAG_NAME = "SourceTable";
}
