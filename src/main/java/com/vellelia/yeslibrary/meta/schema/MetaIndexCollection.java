/*
 * Holds MetaIndex entries in a key-addressed collection registered under the IndexCollection tag.
 * It builds no children from parsed nodes itself, and its newInstance and clone return this same
 * type, so callers need no cast.
 */
package com.vellelia.yeslibrary.meta.schema;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaIndexCollection extends GenericKeyCollection<MetaIndex> {
	public static final String TAG_NAME = "IndexCollection";
	
	@Override
	public MetaIndexCollection newInstance() {
		return new MetaIndexCollection();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {

		// Returns null for every tag name, so no parsed child node becomes an entry through this
		// method.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaIndexCollection clone() {
		return (MetaIndexCollection)super.clone();
	}

}
