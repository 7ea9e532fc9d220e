/*
 * Maps a MetaReportWaterprint to and from the Source, Width, Height and Repeat attributes of one
 * DOM element, with matching fallbacks in load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportWaterprint;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportWaterprintAction  extends BaseDomAction<MetaReportWaterprint> {

	@Override
	public void load(Document _document, Element _element, MetaReportWaterprint metaObj, int _version) {
		metaObj.setSource(DomHelper.readAttr(_element, "Source", ""));
		metaObj.setWidth(DomHelper.readAttr(_element, "Width", 0));
		metaObj.setHeight(DomHelper.readAttr(_element, "Height", 0));
		// Repeat is the only boolean attribute in these report actions that falls back to true;
		// save passes true as well, so the two must stay in step.
		metaObj.setRepeat(DomHelper.readAttr(_element, "Repeat", true));
	}

	@Override
	public void save(Document _document, Element _element, MetaReportWaterprint metaObj, int _version) {
		DomHelper.writeAttr(_element, "Source", metaObj.getSource(), "");
		DomHelper.writeAttr(_element, "Width", metaObj.getWidth(), 0);
		DomHelper.writeAttr(_element, "Height", metaObj.getHeight(), 0);
		DomHelper.writeAttr(_element, "Repeat", metaObj.isRepeat(), true);
	}

}
