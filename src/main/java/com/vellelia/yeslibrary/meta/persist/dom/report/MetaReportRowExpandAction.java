/*
 * Handles MetaReportRowExpand with MetaBaseScriptAction's behaviour unchanged: load and save only
 * forward to the superclass and add no attributes of their own.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.report.MetaReportRowExpand;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportRowExpandAction  extends MetaBaseScriptAction<MetaReportRowExpand> {

	@Override
	public void load(Document _document, Element _element, MetaReportRowExpand metaObj, int _version) {
		super.load(_document, _element, metaObj, _version);
	}

	@Override
	public void save(Document _document, Element _element, MetaReportRowExpand metaObj, int _version) {
		super.save(_document, _element, metaObj, _version);
	}

}
