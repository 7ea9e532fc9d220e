/*
 * Builds an ordered list of MetaArea entries from an "AreaCollection" element, one entry for each
 * child tag named "Area". createChildMetaObject creates the area, adds it to the collection and
 * returns it, so the caller fills in the new entry afterwards through that same reference.
 */
package com.vellelia.yeslibrary.meta.form.component.bar;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaAreaCollection extends GenericNoKeyCollection<MetaArea> {
	
	public static final String TAG_NAME = "AreaCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> collection) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		// Any other tag name returns null and adds nothing to the collection.
		if (MetaArea.TAG_NAME.equals(tagName)) {
			metaObject = new MetaArea();
			this.add((MetaArea) metaObject);
		}
		return metaObject;
	}

	@Override
	public MetaAreaCollection clone() {
		return (MetaAreaCollection) super.clone();
	}

	@Override
	public MetaAreaCollection newInstance() {
		return new MetaAreaCollection();
	}

}
