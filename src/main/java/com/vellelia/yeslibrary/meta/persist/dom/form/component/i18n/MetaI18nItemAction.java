/*
 * Maps one i18n entry's value to the element's text content rather than to an attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.i18n;

import com.vellelia.yeslibrary.meta.form.component.i18n.MetaI18nItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaI18nItemAction extends BaseDomAction<MetaI18nItem> {
	@Override
	public void load(Document doc, Element ele, MetaI18nItem meta, int version) {
		// getTextContent joins the text of all descendant nodes. setTextContent in save replaces
		// every child of the element with a single text node.
		meta.setValue(ele.getTextContent());
	}

	@Override
	public void save(Document doc, Element ele, MetaI18nItem meta, int version) {
		ele.setTextContent(meta.getValue());
	}
	
}
