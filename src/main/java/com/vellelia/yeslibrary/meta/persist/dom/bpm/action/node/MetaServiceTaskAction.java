/*
 * Handles a service task node's XML element. Both overrides only delegate to MetaNodeAction, so a
 * service task carries just the attributes common to process nodes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.meta.bpm.process.node.MetaServiceTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaServiceTaskAction extends MetaNodeAction<MetaServiceTask> {
	@Override
	public void load(Document document, Element element, MetaServiceTask obj, int version) {
		super.load(document, element, obj, version);
	}

	@Override
	public void save(Document document, Element element, MetaServiceTask obj, int version) {
		super.save(document, element, obj, version);
	}
}
