/*
 * Maps a custom condition parameter's Key and Formula attributes to a MetaCustomConditionPara and
 * back, each as text with an empty-string fallback.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaCustomConditionPara;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCustomConditionParaAction extends BaseDomAction<MetaCustomConditionPara>{

	@Override
	public void load(Document document, Element element, MetaCustomConditionPara t, int version) {
		t.setKey(DomHelper.readAttr(element, "Key", ""));
		// The formula is kept as an attribute string, unlike macro and script bodies, which are
		// read from CDATA content.
		t.setFormula(DomHelper.readAttr(element, "Formula", ""));
	}

	@Override
	public void save(Document document, Element element, MetaCustomConditionPara t, int version) {
		DomHelper.writeAttr(element, "Key", t.getKey(), "");
		DomHelper.writeAttr(element, "Formula", t.getFormula(), "");
	}

}
