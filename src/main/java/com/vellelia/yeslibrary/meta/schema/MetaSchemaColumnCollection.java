/*
 * Keeps MetaSchemaColumn entries in a key-addressed collection tagged ColumnCollection. Like the
 * index collection, it creates no child objects from parsed nodes and reports no children of its
 * own.
 */
package com.vellelia.yeslibrary.meta.schema;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSchemaColumnCollection extends GenericKeyCollection<MetaSchemaColumn> {
	public static final String TAG_NAME = "ColumnCollection";
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSchemaColumnCollection();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {

		// Null for any tag: parsing does not add columns through this method.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
