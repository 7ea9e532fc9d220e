/*
 * Holds the ordered rows of a grid section, built during loading: each child tag exactly equal to
 * Row becomes a new MetaReportGridRow appended in document order.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportGridRows extends GenericNoKeyCollection<MetaReportGridRow> {
	public final static String TAG_NAME = "Rows";
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject item = null;
		// Matching is case-sensitive here, unlike the row's Cell check; the new row is added
		// before it is returned, and no preprocessing call is made on it in this method.
		if(MetaReportGridRow.TAG_NAME.equals(tagName)){
			item = new MetaReportGridRow();
			add((MetaReportGridRow)item);
		}
		return item;
	}
	
	/**
	 * Left empty, so the rows are not reported as children through this method.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportGridRows();
	}
}
