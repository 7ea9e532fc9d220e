/*
 * A keyed collection of MetaReportGroup entries under the tag "ReportCluster". Its overrides
 * return null from newInstance and from child creation, and they add no children to the list, so
 * any work on the stored groups comes from the generic base collection.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportCluster extends GenericKeyCollection<MetaReportGroup> {
	public static final String TAG_NAME = "ReportCluster";

	public MetaReportCluster() {
	}

	@Override
	public AbstractMetaObject newInstance() {
		// Returns null rather than a new cluster, so code calling newInstance on this type gets no
		// object back.
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}
}
