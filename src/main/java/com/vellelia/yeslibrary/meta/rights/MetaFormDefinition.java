/*
 * Holds a single form key. MetaFormRightsCollection collects these entries and matches their keys
 * in its contains check. The class has no child elements.
 */
package com.vellelia.yeslibrary.meta.rights;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaFormDefinition extends AbstractMetaObject {
	public static final String TAG_NAME = "FormDefinition";

	/**
	 * Defaults to the empty string, so the equals call in MetaFormRightsCollection.contains never
	 * meets null unless a caller stores null.
	 */
	private String formKey = "";

	public String getFormKey() {
		return formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaFormDefinition();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// No nested tag is recognised, so the result is always null.
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

}
