package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The fields whose conditions select what an archive role archives, keyed by field key, under the
 * "FieldCollection" tag.
 */
public class MetaFieldCollection extends GenericKeyCollection<MetaField> {
	public static final String TAG_NAME = "FieldCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Matched ignoring case; the field is processed before it is added.
		if (tagName.equalsIgnoreCase(MetaField.TAG_NAME)) {
			MetaField field = new MetaField();
			field.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(field);
			return field;
		}
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaFieldCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
