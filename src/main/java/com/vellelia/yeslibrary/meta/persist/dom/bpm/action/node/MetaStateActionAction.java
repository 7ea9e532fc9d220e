package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaStateAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Extends the common node mapping with DenyNodeKey.
 */
public class MetaStateActionAction extends MetaNodeAction<MetaStateAction> {
	@Override
	public void load(Document document, Element element, MetaStateAction obj, int version) {
		super.load(document, element, obj, version);

		MetaStateAction metaProcess = (MetaStateAction) obj;
		// An absent DenyNodeKey loads as an empty string, the same default that save passes.
		metaProcess.setDenyNodeKey(DomHelper.readAttr(element, "DenyNodeKey", ""));

	}

	@Override
	public void save(Document document, Element element, MetaStateAction obj, int version) {
		super.save(document, element, obj, version);

		MetaStateAction metaProcess = (MetaStateAction) obj;
		DomHelper.writeAttr(element, "DenyNodeKey", metaProcess.getDenyNodeKey(), "");

	}
}
