/*
 * Persists a manual task node only through the inherited node action. Both load and save delegate
 * to the superclass and add no attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaManualTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaManualTaskAction extends MetaNodeAction<MetaManualTask> {
	
	@Override
	public void load(Document doc, Element node, MetaManualTask element, int version) {
		super.load(doc, node, element, version);
	}

	@Override
	public void save(Document doc, Element node, MetaManualTask element, int version) {
		super.save(doc, node, element, version);
	}
}
