/*
 * Maps a progress item's Key, Caption, Message, Title and DateTime attributes to and from
 * MetaProgressItem, each as a plain string with an empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.progressindicator;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProgressItemAction extends BaseDomAction<MetaProgressItem> {

	@Override
	public void load(Document document, Element node, MetaProgressItem meta, int readStatus) {
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
		meta.setMessage(DomHelper.readAttr(node, "Message", ""));
		meta.setTitle(DomHelper.readAttr(node, "Title", ""));
		// DateTime is kept as the text that was read, and no date parsing happens here.
		meta.setDateTime(DomHelper.readAttr(node, "DateTime", ""));
	}

	@Override
	public void save(Document document, Element node, MetaProgressItem meta, int writeStatus) {
		// Save writes the same five attributes with the same empty defaults, so loading after
		// saving yields the stored strings.
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(node, "Message", meta.getMessage(), "");
		DomHelper.writeAttr(node, "Title", meta.getTitle(), "");
		DomHelper.writeAttr(node, "DateTime", meta.getDateTime(), "");
	}

}
