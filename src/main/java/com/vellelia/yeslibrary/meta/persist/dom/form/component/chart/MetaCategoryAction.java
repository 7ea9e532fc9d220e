/*
 * Maps a chart category's DataKey attribute between its DOM element and a MetaCategory, with save
 * as the mirror of load.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.chart;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaCategory;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCategoryAction extends BaseDomAction<MetaCategory> {

	@Override
	public void load(Document document, Element element, MetaCategory meta, int version) {
		// The empty-string fallback here matches the default passed to writeAttr in save, so both
		// directions treat an empty key the same way.
		meta.setDataKey(DomHelper.readAttr(element, "DataKey", ""));
	}

	@Override
	public void save(Document document, Element element, MetaCategory meta, int version) {
		DomHelper.writeAttr(element, "DataKey", meta.getDataKey(), "");
	}

}
