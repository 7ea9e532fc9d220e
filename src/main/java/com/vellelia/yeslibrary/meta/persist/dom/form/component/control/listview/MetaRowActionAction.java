/*
 * Maps a row action: Key and Caption are attributes, and the action's content is the element's
 * CDATA body.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRowAction;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRowActionAction extends BaseDomAction<MetaRowAction> {

	@Override
	public void load(Document document, Element ele, MetaRowAction component, int formVersion) {
		component.setKey(DomHelper.readAttr(ele, "Key", ""));
		component.setCaption(DomHelper.readAttr(ele, "Caption", ""));
		// The CDATA text is trimmed on load, so surrounding whitespace and newlines are not kept
		// in the content.
		component.setContent(DomHelper.readCDATAContent(ele).trim());

	}

	@Override
	public void save(Document document, Element ele, MetaRowAction component, int formVersion) {
		DomHelper.writeAttr(ele, "Key", component.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", component.getCaption(), "");

		// The content is written as CDATA exactly as the object holds it.
		DomHelper.writeCDATAContent(document, ele, component.getContent());

	}
}
