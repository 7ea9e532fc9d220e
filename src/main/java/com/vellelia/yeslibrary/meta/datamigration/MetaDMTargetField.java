/*
 * A leaf target field holding one field key, which is null until set. It accepts no child
 * elements, and clone makes a fresh instance with new and copies the field key onto it.
 */
package com.vellelia.yeslibrary.meta.datamigration;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDMTargetField extends AbstractMetaObject {
	public static final String	TAG_NAME	= "TargetField";

	private String					fieldKey	= null;

	public void setFieldKey(String v) {
		this.fieldKey = v;
	}

	public String getFieldKey() {
		return this.fieldKey;
	}

	public AbstractMetaObject clone() {
		MetaDMTargetField tgtField = new MetaDMTargetField();

		tgtField.setFieldKey(this.fieldKey);

		return tgtField;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDMTargetField();
	}

	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// Every tag yields null, so nothing nested is attached to a TargetField here.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
