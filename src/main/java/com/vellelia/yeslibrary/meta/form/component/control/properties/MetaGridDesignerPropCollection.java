/*
 * Unkeyed list of MetaGridDesignerProp entries read from a GridDesignerPropCollection element.
 * Only a child tag equal to MetaGridDesignerProp.TAG_NAME creates and appends a new entry, and any
 * other tag returns null. clone relies on the base collection's clone and casts the result.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaGridDesignerPropCollection extends GenericNoKeyCollection<MetaGridDesignerProp> {
	public static final String TAG_NAME = "GridDesignerPropCollection";

	/**
	 * Reports no child objects, leaving the given list unchanged even when entries are stored.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		if (MetaGridDesignerProp.TAG_NAME.equals(tagName)) {
			MetaGridDesignerProp metaObj = new MetaGridDesignerProp();
			add(metaObj);

			return metaObj;
		}

		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaGridDesignerPropCollection clone() {
		return (MetaGridDesignerPropCollection) super.clone();
	}

	public MetaGridDesignerPropCollection newInstance() {
		return new MetaGridDesignerPropCollection();
	}
}
