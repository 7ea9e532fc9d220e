/*
 * Reads a MetaHtmlSection from its element using getTextContent, which joins the text of all
 * descendant nodes into one content string. Save writes nothing to the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaHtmlSection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaHtmlSectionAction extends BaseDomAction<MetaHtmlSection> {

	@Override
	public void load(Document doc, Element domElement, MetaHtmlSection object, int version) {
		object.setContent(domElement.getTextContent());
	}

	@Override
	public void save(Document doc, Element domElement, MetaHtmlSection object, int version) {

	}
}
