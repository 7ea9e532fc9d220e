/*
 * Persists the Key string of a MetaNodeAttachment and its Type. AttachmentOperateType.parse builds
 * the Type from text on load, and AttachmentOperateType.toString turns it back into text on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attachment.AttachmentOperateType;
import com.vellelia.yeslibrary.meta.bpm.process.attachment.MetaNodeAttachment;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 附件下操作元素
 *
 */
public class MetaNodeAttachmentAction extends BaseDomAction<MetaNodeAttachment> {
	
	@Override
	public void load(Document domDocument, Element domEle,MetaNodeAttachment object, int version) {
		object.setKey(DomHelper.readAttr(domEle, "Key", ""));
		// An absent Type falls back to "Normal" before parsing, the same default that save uses.
		object.setType(AttachmentOperateType.parse(DomHelper.readAttr(domEle, "Type", "Normal")));
	}
	
	@Override
	public void save(Document domDocument, Element domEle,MetaNodeAttachment object, int version) {
		DomHelper.writeAttr(domEle, "Key", object.getKey(), "");
		// Converting through toString keeps the written text in the form that parse reads.
		DomHelper.writeAttr(domEle, "Type", AttachmentOperateType.toString(object.getType()), "Normal");
	}

}
