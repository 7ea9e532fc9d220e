/*
 * Copies four attributes between a DOM element and a MetaAttachment. Load and save name the same
 * attributes and pass identical defaults, so each attribute's read and write stay paired.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attachment.AttachmentType;
import com.vellelia.yeslibrary.meta.bpm.process.attachment.MetaAttachment;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAttachmentAction extends BaseDomAction<MetaAttachment> {
	@Override
	public void load(Document domDocument, Element node, MetaAttachment obj, int version) {
		obj.setKey(DomHelper.readAttr(node, "Key", ""));
		// Type is kept as text. On load the string, with BILL as readAttr's default, goes through
		// AttachmentType.parse. Save converts the value back with AttachmentType.toString and
		// passes the same BILL default.
		obj.setType(AttachmentType.parse(DomHelper.readAttr(node, "Type", "BILL")));
		obj.setCaption(DomHelper.readAttr(node, "Caption", ""));
		obj.setPara(DomHelper.readAttr(node, "Para", ""));
	}

	@Override
	public void save(Document domDocument, Element node, MetaAttachment obj, int version) {
		DomHelper.writeAttr(node, "Key", obj.getKey(), "");
		DomHelper.writeAttr(node, "Type", AttachmentType.toString(obj.getType()), "BILL");
		DomHelper.writeAttr(node, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(node, "Para", obj.getPara(), "");		
	}

}
