/*
 * Holds a report grid as an unkeyed collection of MetaReportGridSection children. Each "Section"
 * node read from a document becomes a section that is preprocessed on that node and then added to
 * the collection.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportGrid extends GenericNoKeyCollection<MetaReportGridSection> {
	public static final String TAG_NAME = "Grid";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
            Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		// The match ignores case, so "section" also creates a section. tagName must not be null
		// here, because calling equalsIgnoreCase on null throws NullPointerException.
		if (tagName.equalsIgnoreCase("Section")) {
			metaObject = new MetaReportGridSection();
			metaObject.preProcessMetaObject(env,doc, node, flag, runType);
			add((MetaReportGridSection) metaObject);
		}

		return metaObject;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {

	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportGrid();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
