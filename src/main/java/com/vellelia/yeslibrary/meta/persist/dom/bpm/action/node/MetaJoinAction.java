/*
 * Persists a join node purely through the node superclass. Load and save add no attributes of
 * their own.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaJoin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaJoinAction extends MetaNodeAction<MetaJoin> {

	@Override
	public void load(Document doc, Element node, MetaJoin element, int version) {
		super.load(doc, node, element, version);
	}

	@Override
	public void save(Document doc, Element node, MetaJoin element, int version) {
		super.save(doc, node, element, version);
	}
}
