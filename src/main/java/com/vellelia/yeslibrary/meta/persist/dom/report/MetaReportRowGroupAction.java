/*
 * Extends MetaBaseScriptAction's handling for MetaReportRowGroup with two extra string attributes,
 * Tag and ItemKey, both read and written with an empty-string fallback.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.report.MetaReportRowGroup;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportRowGroupAction  extends MetaBaseScriptAction<MetaReportRowGroup> {

	@Override
	public void load(Document _document, Element _element, MetaReportRowGroup metaObj, int _version) {
		// The superclass runs first in both load and save, and the two extra attributes are then
		// handled on the same element.
		super.load(_document, _element, metaObj, _version);
		metaObj.setTag(DomHelper.readAttr(_element, "Tag", ""));
		metaObj.setItemKey(DomHelper.readAttr(_element, "ItemKey", ""));
	}

	@Override
	public void save(Document _document, Element _element, MetaReportRowGroup metaObj, int _version) {
		super.save(_document, _element, metaObj, _version);
		DomHelper.writeAttr(_element, "Tag", metaObj.getTag(), "");
		DomHelper.writeAttr(_element, "ItemKey", metaObj.getItemKey(), "");
	}

}
