/*
 * Groups MetaTableSource entries under one collection tag with no key lookup. Each TableSource
 * child tag creates a new source and appends it, so entries keep the order in which their tags
 * arrive.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 表数据来源集合类
 *
 */
@SuppressWarnings("serial")
public class MetaTableSourceCollection extends GenericNoKeyCollection<MetaTableSource> {
	public static final String TAG_NAME = "TableSourceCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// The new source is added before it is returned, so it already sits in the collection
		// while the caller fills it in. Any other tag returns null and adds nothing.
		if (MetaTableSource.TAG_NAME.equals(tagName)) {
			result = new MetaTableSource();
			this.add((MetaTableSource) result);
		}

		return result;
	}

	@Override
	public MetaTableSourceCollection clone() {
		// Narrows the return type; the cast relies on the inherited clone producing an instance of
		// this class.
		return (MetaTableSourceCollection) super.clone();
	}

	@Override
	public MetaTableSourceCollection newInstance() {
		return new MetaTableSourceCollection();
	}

	@Override
	public String getTagName() {
		return MetaTableSourceCollection.TAG_NAME;
	}
}
