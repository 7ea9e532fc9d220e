/*
 * Unkeyed, ordered collection of relation items, the line set that a relation node owns. Each
 * "RelationItem" child element becomes a new item that is added here at once.
 */
package com.vellelia.yeslibrary.meta.path.relation;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.path.line.MetaRelationItem;

import java.util.LinkedList;

public class MetaRelationSet extends GenericNoKeyCollection<MetaRelationItem> {

	public static final String TAG_NAME = "RelationSet";

	/**
	 * Only the exact tag "RelationItem" creates an item. Unlike the node and check collections,
	 * the item is added without a preprocess call.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {

		MetaRelationItem result = null;
		if (MetaRelationItem.TAG_NAME.equals(tagName)) {
			result = new MetaRelationItem();
			// Items stay in the order their elements were read, and duplicates are allowed because
			// the collection is not keyed.
			this.add(result);
		}

		return result;
	}

	@Override
	public AbstractMetaObject newInstance() {

		return new MetaRelationSet();
	}

	/**
	 * Lists no children.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> plist) {
		

	}

	@Override
	public String getTagName() {

		return TAG_NAME;
	}

}
