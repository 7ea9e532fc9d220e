/*
 * Maps a MetaReportFormat to and from attributes of one DOM element: load copies DataType,
 * Transformer, FormatString, ItemKey and FieldKeys onto the object, and save writes the same five
 * attributes back. Each fallback value in load matches the one passed to writeAttr in save, so the
 * two methods must be changed together.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportFormat;
import com.vellelia.yeslibrary.meta.report.ReportFormatDataType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportFormatAction extends BaseDomAction<MetaReportFormat> {

	@Override
	public void load(Document _document, Element _element, MetaReportFormat metaObj, int _version) {
		// DataType is read as text with fallback "Text" and turned into a ReportFormatDataType by
		// parse; save turns it back with the static toString, so the two conversions must agree.
		metaObj.setDataType(ReportFormatDataType.parse(DomHelper.readAttr(_element, "DataType", "Text")));
		metaObj.setTransformer(DomHelper.readAttr(_element, "Transformer", ""));
		metaObj.setFormatString(DomHelper.readAttr(_element, "FormatString", ""));
		metaObj.setItemKey(DomHelper.readAttr(_element, "ItemKey", ""));
		metaObj.setFieldKeys(DomHelper.readAttr(_element, "FieldKeys", ""));
	}

	@Override
	public void save(Document _document, Element _element, MetaReportFormat metaObj, int _version) {
		DomHelper.writeAttr(_element, "DataType", ReportFormatDataType.toString(metaObj.getDataType()), "Text");
		DomHelper.writeAttr(_element, "Transformer", metaObj.getTransformer(), "");
		DomHelper.writeAttr(_element, "FormatString", metaObj.getFormatString(), "");
		DomHelper.writeAttr(_element, "ItemKey", metaObj.getItemKey(), "");
		DomHelper.writeAttr(_element, "FieldKeys", metaObj.getFieldKeys(), "");
	}

}
