/*
 * Holds a single dictionary item key. MetaDictRightsCollection gathers these entries and compares
 * their keys in its contains check. The class builds no child elements.
 */
package com.vellelia.yeslibrary.meta.rights;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDictDefinition extends AbstractMetaObject {
	public static final String TAG_NAME = "DictDefinition";

	/**
	 * Starts as the empty string, so the equals call in MetaDictRightsCollection.contains never
	 * meets null unless a caller sets null here.
	 */
	private String itemKey = "";

	public String getItemKey() {
		return itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDictDefinition();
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
