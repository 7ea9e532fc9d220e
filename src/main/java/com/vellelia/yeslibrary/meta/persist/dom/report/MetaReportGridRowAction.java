/*
 * Maps a MetaReportGridRow to and from attributes of one DOM element, covering the row type,
 * height, table key, back colour, line-break flag, and group key and level. Each attribute uses
 * the same fallback in load and in save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGridRow;
import com.vellelia.yeslibrary.meta.report.ReportRowType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportGridRowAction  extends BaseDomAction<MetaReportGridRow> {

	@Override
	public void load(Document _document, Element _element, MetaReportGridRow metaObj, int _version) {
		// Type's fallback is an empty string passed to ReportRowType.parse; save writes the value
		// back with toString and the same fallback.
		metaObj.setType(ReportRowType.parse(DomHelper.readAttr(_element, "Type", "")));
		metaObj.setHeight(DomHelper.readAttr(_element, "Height", 0));
		metaObj.setTableKey(DomHelper.readAttr(_element, "TableKey", ""));
		metaObj.setBackColor(DomHelper.readAttr(_element, "BackColor", ""));
		metaObj.setLineBreak(DomHelper.readAttr(_element, "LineBreak", false));
		metaObj.setGroupKey(DomHelper.readAttr(_element, "GroupKey", ""));
		// GroupLevel falls back to -1, unlike Height, which falls back to 0; save passes the same
		// -1, and changing one side without the other breaks the round trip.
		metaObj.setGroupLevel(DomHelper.readAttr(_element, "GroupLevel", -1));
	}

	@Override
	public void save(Document _document, Element _element, MetaReportGridRow metaObj, int _version) {
		DomHelper.writeAttr(_element, "Type", ReportRowType.toString(metaObj.getType()), "");
		DomHelper.writeAttr(_element, "Height", metaObj.getHeight(), 0);
		DomHelper.writeAttr(_element, "TableKey", metaObj.getTableKey(), "");
		DomHelper.writeAttr(_element, "BackColor", metaObj.getBackColor(), "");
		DomHelper.writeAttr(_element, "LineBreak", metaObj.isLineBreak(), false);
		DomHelper.writeAttr(_element, "GroupKey", metaObj.getGroupKey(), "");
		DomHelper.writeAttr(_element, "GroupLevel", metaObj.getGroupLevel(), -1);
	}

}
