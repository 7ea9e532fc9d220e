/*
 * Maps a MetaReportGridSection to and from the Key, Caption and Type attributes of one DOM
 * element, using the same fallback values in load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGridSection;
import com.vellelia.yeslibrary.meta.report.ReportSectionType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportGridSectionAction  extends BaseDomAction<MetaReportGridSection> {

	@Override
	public void load(Document _document, Element _element, MetaReportGridSection metaObj, int _version) {
		metaObj.setKey(DomHelper.readAttr(_element, "Key", ""));
		metaObj.setCaption(DomHelper.readAttr(_element, "Caption", ""));
		// Type falls back to an empty string and is turned into a ReportSectionType by parse; save
		// writes it back through ReportSectionType.toString.
		metaObj.setType(ReportSectionType.parse(DomHelper.readAttr(_element, "Type", "")));
	}

	@Override
	public void save(Document _document, Element _element, MetaReportGridSection metaObj, int _version) {
		DomHelper.writeAttr(_element, "Key", metaObj.getKey(), "");
		DomHelper.writeAttr(_element, "Caption", metaObj.getCaption(), "");
		DomHelper.writeAttr(_element, "Type", ReportSectionType.toString(metaObj.getType()), "");
	}

}
