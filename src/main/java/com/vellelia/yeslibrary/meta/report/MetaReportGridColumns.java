/*
 * Holds an unkeyed collection of MetaReportGridColumn entries. Each "Column" tag read from a
 * document becomes a new column added straight away, with no preProcessMetaObject call here, and
 * other tags return null. getChildMetaObjects adds nothing, so the columns are not reported
 * through it.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportGridColumns extends GenericNoKeyCollection<MetaReportGridColumn> {
	public static final String TAG_NAME = "Columns";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;

		if (MetaReportGridColumn.TAG_NAME.equals(tagName)) {
			metaObject = new MetaReportGridColumn();
			this.add((MetaReportGridColumn) metaObject);
		}

		return metaObject;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportGridColumns();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
