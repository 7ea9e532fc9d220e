/*
 * A keyed collection of MetaRelationPartProfile entries with no element of its own: its tag name
 * is null and it builds and reports no children, so entries are put in by code rather than read as
 * child elements.
 */
package com.vellelia.yeslibrary.meta.path.relation;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Relation part profiles keyed by relation key, filled by MetaRelationPartScanLoad.
 */
public class MetaRelationPartList extends GenericKeyCollection<MetaRelationPartProfile> {

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tag, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
	}

	@Override
	public String getTagName() {
		// Null tag: this list has no element name to match when a document is read.
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaRelationPartList();
	}
}
