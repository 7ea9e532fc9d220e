/*
 * Maps a list item to and from XML using only its Text attribute, with "" as the default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.html;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_LI;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Extends BaseDomAction rather than the HTML element action, so no ID, hidden flag or event
 * attributes are mapped for list items.
 */
public class MetaHtml_LIAction extends BaseDomAction<MetaHtml_LI> {
	@Override
	public void load(Document doc, Element ele, MetaHtml_LI meta, int version) {
		meta.setText(DomHelper.readAttr(ele, "Text", ""));
	}
	
	@Override
	public void save(Document doc, Element ele, MetaHtml_LI meta, int version) {
		DomHelper.writeAttr(ele, "Text", meta.getText(), "");
	}
	
}
