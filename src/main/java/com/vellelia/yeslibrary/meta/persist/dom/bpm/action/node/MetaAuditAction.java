/*
 * Extends the user-task persistence with the audit attributes DenyNodeKey, DenyToLastNode and
 * DirectAudit. The type parameter accepts any subclass of MetaAudit, so a subclass action can
 * reuse this load and save and add its own attributes on top. Each method calls super first, so
 * the user-task attributes are always handled before the audit ones.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaAudit;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAuditAction<T extends MetaAudit> extends MetaUserTaskAction<T> {

	@Override
	public void load(Document doc, Element node, T element, int version) {
		super.load(doc, node, element, version);
		element.setDenyNodeKey(DomHelper.readAttr(node, "DenyNodeKey", ""));
		element.setDenyToLastNode(DomHelper.readAttr(node, "DenyToLastNode", false));
		element.setDirectAudit(DomHelper.readAttr(node, "DirectAudit", false));
	}

	@Override
	public void save(Document doc, Element node, T element, int version) {
		super.save(doc, node, element, version);
		DomHelper.writeAttr(node, "DenyNodeKey", element.getDenyNodeKey(), "");
		DomHelper.writeAttr(node, "DenyToLastNode", element.isDenyToLastNode(), false);
		DomHelper.writeAttr(node, "DirectAudit", element.isDirectAudit(), false);
	}
}
