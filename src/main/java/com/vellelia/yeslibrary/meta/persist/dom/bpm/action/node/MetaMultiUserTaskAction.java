/*
 * Reads and writes a multi-user task node's XML element. The user-task and common node attributes
 * are handled first by the superclass chain, then the single InOrder flag is added, with false as
 * its default in both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaMultiUserTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMultiUserTaskAction extends MetaUserTaskAction<MetaMultiUserTask> {
	@Override
	public void load(Document document, Element element, MetaMultiUserTask obj, int version) {
		super.load(document, element, obj, version);

		obj.setInOrder(DomHelper.readAttr(element, "InOrder", false));

	}

	@Override
	public void save(Document document, Element element, MetaMultiUserTask obj, int version) {
		super.save(document, element, obj, version);

		DomHelper.writeAttr(element, "InOrder", obj.isInOrder(), false);

	}
}
