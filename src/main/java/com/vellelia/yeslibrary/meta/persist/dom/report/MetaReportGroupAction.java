/*
 * Maps a MetaReportGroup to and from the Key, Caption and Description attributes of one DOM
 * element. All three are plain strings with an empty-string fallback, and save writes the same
 * attribute names that load reads, so renaming one side alone breaks the round trip.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGroup;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportGroupAction  extends BaseDomAction<MetaReportGroup> {

	@Override
	public void load(Document _document, Element _element, MetaReportGroup metaObj, int _version) {
		metaObj.setKey(DomHelper.readAttr(_element, "Key", ""));
		metaObj.setCaption(DomHelper.readAttr(_element, "Caption", ""));
		metaObj.setDescription(DomHelper.readAttr(_element, "Description", ""));
	}

	@Override
	public void save(Document _document, Element _element, MetaReportGroup metaObj, int _version) {
		DomHelper.writeAttr(_element, "Key", metaObj.getKey(), "");
		DomHelper.writeAttr(_element, "Caption", metaObj.getCaption(), "");
		DomHelper.writeAttr(_element, "Description", metaObj.getDescription(), "");
	}

}
