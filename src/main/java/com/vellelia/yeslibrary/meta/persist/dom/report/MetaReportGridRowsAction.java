/*
 * Binds MetaReportGridRows into the DOM action scheme; its load and save are empty overrides of
 * BaseDomAction, so this class reads and writes no attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGridRows;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportGridRowsAction  extends BaseDomAction<MetaReportGridRows> {

	@Override
	public void load(Document _document, Element _element, MetaReportGridRows metaObj, int _version) {

	}

	@Override
	public void save(Document _document, Element _element, MetaReportGridRows metaObj, int _version) {

	}

}
