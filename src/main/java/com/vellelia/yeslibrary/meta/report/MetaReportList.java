/*
 * Collects report sub lists in the generic keyed collection, each found by its form key. Its own
 * hooks are empty: it has no tag name, adds no child objects, and creates none from a tag.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Sub lists keyed by form key, filled by the scan.
 */
public class MetaReportList extends GenericKeyCollection<MetaReportSubList> {

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		// Gives a new, empty list of the same type.
		return new MetaReportList();
	}

	@Override
	public String getTagName() {
		// A null tag name means the list has no element name of its own.
		return null;
	}
}
