/*
 * Extends the common node mapping with user-task attributes and is the base for the multi-user
 * task and subprocess actions. After MetaNodeAction handles the shared attributes, it reads or
 * writes AutoIgnoreNoParticipator, defaulting to false, and the CreateTrigger and FinishTrigger
 * strings, defaulting to empty.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaUserTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaUserTaskAction<T extends MetaUserTask> extends MetaNodeAction<T> {
	@Override
	public void load(Document document, Element element, T obj, int version) {

		// Running the superclass first means subclasses calling super.load get node attributes,
		// then user-task attributes, then their own, in that order.
		super.load(document, element, obj, version);

		MetaUserTask metaProcess = (MetaUserTask) obj;
		metaProcess.setAutoIgnoreNoParticipator(DomHelper.readAttr(element, "AutoIgnoreNoParticipator", false));
		metaProcess.setCreateTrigger(DomHelper.readAttr(element, "CreateTrigger", ""));
		metaProcess.setFinishTrigger(DomHelper.readAttr(element, "FinishTrigger", ""));

	}

	@Override
	public void save(Document document, Element element, T obj, int version) {

		super.save(document, element, obj, version);

		MetaUserTask metaProcess = (MetaUserTask) obj;
		DomHelper.writeAttr(element, "AutoIgnoreNoParticipator", metaProcess.isAutoIgnoreNoParticipator(), false);
		DomHelper.writeAttr(element, "CreateTrigger", metaProcess.getCreateTrigger(), "");
		DomHelper.writeAttr(element, "FinishTrigger", metaProcess.getFinishTrigger(), "");

	}
}
