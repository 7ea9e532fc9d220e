/*
 * Transfers a chart series' DataKey, Title and SplitDataKey attributes between a DOM element and a
 * MetaSeries, using the empty string as load fallback and save default for every one.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.chart;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaSeries;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSeriesAction extends BaseDomAction<MetaSeries> {

	@Override
	public void load(Document document, Element element, MetaSeries meta, int version) {
		// Attributes are read with the same names and in the same order that save writes them, so
		// adding a series attribute means editing both methods.
		meta.setDataKey(DomHelper.readAttr(element, "DataKey", ""));
		meta.setTitle(DomHelper.readAttr(element, "Title", ""));
		meta.setSplitDataKey(DomHelper.readAttr(element, "SplitDataKey", ""));
	}

	@Override
	public void save(Document document, Element element, MetaSeries meta, int version) {
		DomHelper.writeAttr(element, "DataKey", meta.getDataKey(), "");
		DomHelper.writeAttr(element, "Title", meta.getTitle(), "");
		DomHelper.writeAttr(element, "SplitDataKey", meta.getSplitDataKey(), "");
	}

}
