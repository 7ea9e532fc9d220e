/*
 * Binds MetaReportGrid into the DOM action scheme without reading or writing any attributes of its
 * own: both load and save are empty overrides of BaseDomAction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGrid;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportGridAction  extends BaseDomAction<MetaReportGrid> {

	@Override
	public void load(Document _document, Element _element, MetaReportGrid metaObj, int _version) {

	}

	@Override
	public void save(Document _document, Element _element, MetaReportGrid metaObj, int _version) {

	}

}
