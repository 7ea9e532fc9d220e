/*
 * Maps a MetaReportGridColumn to and from attributes of one DOM element: Type, Width, Visible,
 * ExpandKey and Lock, each read and written with the same fallback value.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGridColumn;
import com.vellelia.yeslibrary.meta.report.ReportColumnType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportGridColumnAction  extends BaseDomAction<MetaReportGridColumn> {

	@Override
	public void load(Document _document, Element _element, MetaReportGridColumn metaObj, int _version) {
		// Type falls back to "Fix" and is converted by ReportColumnType.parse; save reverses it
		// with toString.
		metaObj.setType(ReportColumnType.parse(DomHelper.readAttr(_element, "Type", "Fix")));
		metaObj.setWidth(DomHelper.readAttr(_element, "Width", 0));
		// Visible is kept as a string, not a boolean, with an empty-string fallback; Lock is the
		// only boolean here.
		metaObj.setVisible(DomHelper.readAttr(_element, "Visible", ""));
		metaObj.setExpandKey(DomHelper.readAttr(_element, "ExpandKey", ""));
		metaObj.setLock(DomHelper.readAttr(_element, "Lock", false));
	}

	@Override
	public void save(Document _document, Element _element, MetaReportGridColumn metaObj, int _version) {
		DomHelper.writeAttr(_element, "Type", ReportColumnType.toString(metaObj.getType()), "Fix");
		DomHelper.writeAttr(_element, "Width", metaObj.getWidth(), 0);
		DomHelper.writeAttr(_element, "Visible", metaObj.getVisible(), "");
		DomHelper.writeAttr(_element, "ExpandKey", metaObj.getExpandKey(), "");
		DomHelper.writeAttr(_element, "Lock", metaObj.isLock(), false);
	}

}
