/*
 * Loads report definitions by passing the version to AbstractLoad, supplying a new MetaReport as
 * the root object, and using the MetaReportActionMap singleton, the same map that MetaReportSave
 * returns.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;
import com.vellelia.yeslibrary.meta.report.MetaReport;

import org.w3c.dom.Element;

public class MetaReportLoad  extends AbstractLoad {

	public MetaReportLoad(int _version) {
		super(_version);
	}

	/**
	 * Always creates an empty MetaReport; the document element passed in is not consulted.
	 */
	@Override
	protected AbstractMetaObject newRootMetaObject(Element _documentElement) {
		return new MetaReport();
	}

	@Override
	protected IMetaActionMap getActionMap() {
		return MetaReportActionMap.getInstance();
	}

}
