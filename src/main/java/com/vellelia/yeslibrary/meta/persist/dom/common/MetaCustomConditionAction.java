/*
 * Maps a custom condition's Condition and Filter attributes to and from a MetaCustomCondition,
 * each as raw text with an empty-string fallback.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaCustomCondition;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCustomConditionAction extends BaseDomAction<MetaCustomCondition>{

	@Override
	public void load(Document document, Element element, MetaCustomCondition t, int version) {
        // Neither value is parsed or checked here; the attribute text is stored as it stands.
        t.setCondition(DomHelper.readAttr(element, "Condition", ""));
        t.setFilter(DomHelper.readAttr(element, "Filter", ""));
	}

	@Override
	public void save(Document document, Element element, MetaCustomCondition t, int version) {
		DomHelper.writeAttr(element, "Condition", t.getCondition(), "");
		DomHelper.writeAttr(element, "Filter", t.getFilter(), "");
	}

}
