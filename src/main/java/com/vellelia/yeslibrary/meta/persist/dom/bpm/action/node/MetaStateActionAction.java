/*
 * Maps a state action node to its XML element. MetaNodeAction handles the common node attributes
 * first, then the DenyNodeKey string is read or written with an empty-string default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaStateAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStateActionAction extends MetaNodeAction<MetaStateAction> {
	@Override
	public void load(Document document, Element element, MetaStateAction obj, int version) {
		super.load(document, element, obj, version);

		obj.setDenyNodeKey(DomHelper.readAttr(element, "DenyNodeKey", ""));

	}

	@Override
	public void save(Document document, Element element, MetaStateAction obj, int version) {
		super.save(document, element, obj, version);

		DomHelper.writeAttr(element, "DenyNodeKey", obj.getDenyNodeKey(), "");

	}
}
