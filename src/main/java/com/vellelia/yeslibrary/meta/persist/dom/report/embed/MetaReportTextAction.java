/*
 * Loads and saves an embedded report text element: first its geometry through the embed-object
 * handler, then its key, caption, content source, formula and colours. The source type is kept in
 * the DOM as a string and converted through ReportContentSourceType in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report.embed;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.report.ReportContentSourceType;
import com.vellelia.yeslibrary.meta.report.embed.MetaReportText;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportTextAction extends MetaReportEmbedObjectAction<MetaReportText> {

	@Override
	public void load(Document doc, Element node, MetaReportText object, int version) {
		// Geometry is read before the text attributes; unless noted, each attribute below falls
		// back to an empty string when it is absent.
		super.load(doc, node, object, version);
		object.setKey(DomHelper.readAttr(node, "Key", ""));
		object.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// The raw string, empty when the attribute is missing, goes to
		// ReportContentSourceType.parse, which decides what an empty or unknown value becomes.
		String sourceType = DomHelper.readAttr(node, "SourceType", "");
		object.setSourceType(ReportContentSourceType.parse(sourceType));
		object.setTableKey(DomHelper.readAttr(node, "TableKey", ""));
		object.setFieldKey(DomHelper.readAttr(node, "FieldKey", ""));
		object.setFormula(DomHelper.readAttr(node, "Formula", ""));
		object.setImpl(DomHelper.readAttr(node, "Impl", ""));
		object.setBackColor(DomHelper.readAttr(node, "BackColor", ""));
		// ForeColor is the only attribute here with a non-empty default, #000000, so text without
		// it loads as black.
		object.setForeColor(DomHelper.readAttr(node, "ForeColor", "#000000"));
	}

	@Override
	public void save(Document doc, Element node, MetaReportText object, int version) {
		super.save(doc, node, object, version);
		DomHelper.writeAttr(node, "Key", object.getKey(), "");
		DomHelper.writeAttr(node, "Caption", object.getCaption(), "");
		// The source type is turned back into the string form that parse reads in load.
		DomHelper.writeAttr(node, "SourceType", ReportContentSourceType.toString(object.getSourceType()), "");
		DomHelper.writeAttr(node, "TableKey", object.getTableKey(), "");
		DomHelper.writeAttr(node, "FieldKey", object.getFieldKey(), "");
		DomHelper.writeAttr(node, "Formula", object.getFormula(), "");
		DomHelper.writeAttr(node, "Impl", object.getImpl(), "");
		DomHelper.writeAttr(node, "BackColor", object.getBackColor(), "");
		// Same default as in load, so ForeColor comes back unchanged after a save and reload.
		DomHelper.writeAttr(node, "ForeColor", object.getForeColor(), "#000000");
	}

}
