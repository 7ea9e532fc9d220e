/*
 * Maps a MetaReportListItem to and from the Value and Text attributes of one DOM element; both are
 * plain strings with an empty-string fallback, and load and save use the same names and fallbacks.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportListItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportListItemAction  extends BaseDomAction<MetaReportListItem> {

	@Override
	public void load(Document _document, Element _element, MetaReportListItem metaObj, int _version) {
		metaObj.setValue(DomHelper.readAttr(_element, "Value", ""));
		metaObj.setText(DomHelper.readAttr(_element, "Text", ""));
	}

	@Override
	public void save(Document _document, Element _element, MetaReportListItem metaObj, int _version) {
		DomHelper.writeAttr(_element, "Value", metaObj.getValue(), "");
		DomHelper.writeAttr(_element, "Text", metaObj.getText(), "");
	}

}
