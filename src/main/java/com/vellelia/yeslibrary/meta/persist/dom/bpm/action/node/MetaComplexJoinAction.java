/*
 * Persists a complex join node by delegating the common attributes to the node superclass. It adds
 * an integer JoinCount, which uses -1 as the default for both reading and writing.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaComplexJoin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaComplexJoinAction extends MetaNodeAction<MetaComplexJoin> {

	@Override
	public void load(Document doc, Element node, MetaComplexJoin element, int version) {
		super.load(doc, node, element, version);
		// A missing JoinCount loads as -1. Save passes the same -1 default, so a count of -1 and
		// an absent attribute stand for the same value.
		element.setJoinCount(DomHelper.readAttr(node, "JoinCount", -1));
	}

	@Override
	public void save(Document doc, Element node, MetaComplexJoin element, int version) {
		super.save(doc, node, element, version);
		DomHelper.writeAttr(node, "JoinCount", element.getJoinCount(), -1);
	}
}
