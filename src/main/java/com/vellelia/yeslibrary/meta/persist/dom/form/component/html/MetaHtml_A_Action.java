/*
 * Extends the HTML element mapping for links with an Href attribute and a Target attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.html;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_A;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaHtml_A_Action extends MetaHtmlElementAction<MetaHtml_A> {

	@Override
	public void load(Document doc, Element ele, MetaHtml_A meta, int version) {
		super.load(doc, ele, meta, version);
		meta.setHrefURL(DomHelper.readAttr(ele, "Href", ""));
		// The meta object's own parseType turns the target string into a type, with "Blank" as the
		// default; save writes getTargetTypeStr back under the same default.
		meta.setTargetType(meta.parseType(DomHelper.readAttr(ele, "Target", "Blank")));
	}

	@Override
	public void save(Document doc, Element ele, MetaHtml_A meta, int version) {
		super.save(doc, ele, meta, version);
		DomHelper.writeAttr(ele, "Href", meta.getHrefURL(), "");
		DomHelper.writeAttr(ele, "Target", meta.getTargetTypeStr(), "Blank");
	}
}
