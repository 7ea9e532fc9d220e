/*
 * Unkeyed list of form rights entries. createChildMetaObject makes each FormDefinition tag a new
 * entry appended to the list, and contains scans the list for a form key.
 */
package com.vellelia.yeslibrary.meta.rights;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaFormRightsCollection extends GenericNoKeyCollection<MetaFormDefinition> {
	public static final String TAG_NAME = "FormRightsCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaFormRightsCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		MetaFormDefinition definition = null;
		if (MetaFormDefinition.TAG_NAME.equals(tagName)) {
			definition = new MetaFormDefinition();
			add(definition);
		}
		// Other tag names return null without adding anything, and a repeated tag appends one more
		// entry.
		return definition;
	}

	/**
	 * A linear, case-sensitive scan that returns at the first equal key. For example, with keys
	 * "A" and "B", contains("b") is false, and an empty list always gives false.
	 */
	public boolean contains(String formKey) {
		for (MetaFormDefinition formDefinition : this) {
			if (formDefinition.getFormKey().equals(formKey)) {
				return true;
			}
		}
		return false;
	}
}
