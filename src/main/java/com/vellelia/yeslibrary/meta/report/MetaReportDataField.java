/*
 * A data field entry for a report data table, with a key, a caption, a database field key and a
 * description, all starting as empty strings. It overrides the inherited key accessor so that
 * keyed lookups through the base type see this field's key. The object is a leaf: it accepts no
 * child tags, reports no children, and clone copies the four strings into a new instance.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportDataField extends KeyPairMetaObject {
	public static final String TAG_NAME = "Field";
	private String key = "";
	private String caption = "";
	private String dbFieldKey = "";
	private String description = "";

	public MetaReportDataField() {
	}

	/**
	 * Any keyed lookup done through KeyPairMetaObject reads this field, so changing the key with
	 * setKey changes how the entry is found afterwards.
	 */
	@Override
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setDBFieldKey(String dbFieldKey) {
		this.dbFieldKey = dbFieldKey;
	}

	public String getDBFieldKey() {
		return this.dbFieldKey;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Returns null for every tag, so nested elements under a field produce no child object and
		// no error.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportDataField();
	}

	@Override
	public AbstractMetaObject clone() {
		// Builds the copy directly instead of going through newInstance, and the four immutable
		// strings are safe to share with the copy.
		MetaReportDataField field = new MetaReportDataField();
		field.setKey(this.key);
		field.setCaption(this.caption);
		field.setDBFieldKey(this.dbFieldKey);
		field.setDescription(this.description);
		return field;
	}
}
