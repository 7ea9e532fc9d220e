/*
 * Unkeyed list of dictionary rights entries. createChildMetaObject turns each DictDefinition tag
 * into a new entry appended to the list, and contains searches the list in order by item key.
 */
package com.vellelia.yeslibrary.meta.rights;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDictRightsCollection extends GenericNoKeyCollection<MetaDictDefinition> {
	public static final String TAG_NAME = "DictRightsCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDictRightsCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		MetaDictDefinition definition = null;
		if (MetaDictDefinition.TAG_NAME.equals(tagName)) {
			definition = new MetaDictDefinition();
			add(definition);
		}
		// Other tag names add nothing and return null, and a repeated tag appends another entry.
		return definition;
	}
	
	/**
	 * Compares each stored key with the argument using case-sensitive equals and stops at the
	 * first match. An empty list or a null argument yields false, and duplicate keys change
	 * nothing.
	 */
	public boolean contains(String itemKey) {
		for (MetaDictDefinition dictDefinition : this) {
			if (dictDefinition.getItemKey().equals(itemKey)) {
				return true;
			}
		}
		return false;
	}

}
