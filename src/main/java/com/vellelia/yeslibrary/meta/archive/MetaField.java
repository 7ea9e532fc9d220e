package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A field of an archive role: its key, the condition (ArchiveConditionType: equal, more, less,
 * between or time) and the Param formulas that give the condition's values, in file order.
 */
public class MetaField extends GenericNoKeyCollectionWithKey<MetaParam> {
	public static final String TAG_NAME = "Field";

	private String key = "";
	private int conditionType = -1;

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getConditionType() {
		return conditionType;
	}

	public void setConditionType(int conditionType) {
		this.conditionType = conditionType;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Matched ignoring case; other tags return null and add nothing.
		if (tagName.equalsIgnoreCase(MetaParam.TAG_NAME)) {
			MetaParam param = new MetaParam();
			this.add(param);
			return param;
		}
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaField();
	}

	@Override
	public AbstractMetaObject clone() {
		MetaField field = (MetaField) super.clone();
		field.setKey(key);
		field.setConditionType(conditionType);
		return field;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
