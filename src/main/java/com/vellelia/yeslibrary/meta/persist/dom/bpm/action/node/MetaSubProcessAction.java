package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.type.SyncMode;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaSubProcess;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * User task attributes come from super. This class adds the subprocess key, auto start action and
 * sync mode.
 */
public class MetaSubProcessAction extends MetaUserTaskAction<MetaSubProcess> {
	@Override
	public void load(Document document, Element element, MetaSubProcess obj, int version) {
		super.load(document, element, obj, version);

		MetaSubProcess metaProcess = (MetaSubProcess) obj;
		metaProcess.setAutoStartAction(DomHelper.readAttr(element, "AutoStartAction", ""));
		metaProcess.setSubProcessKey(DomHelper.readAttr(element, "SubProcessKey", ""));
		// SyncMode is stored as text, and a missing attribute is parsed as "Sync".
		metaProcess.setSyncMode(SyncMode.parseString(DomHelper.readAttr(element, "SyncMode", "Sync")));

	}

	@Override
	public void save(Document document, Element element, MetaSubProcess obj, int version) {
		super.save(document, element, obj, version);

		MetaSubProcess metaProcess = (MetaSubProcess) obj;
		DomHelper.writeAttr(element, "AutoStartAction", metaProcess.getAutoStartAction(), "");
		DomHelper.writeAttr(element, "SubProcessKey", metaProcess.getSubProcessKey(), "");
		// Converted back to text with formatString. Keep the "Sync" default aligned with load.
		DomHelper.writeAttr(element, "SyncMode", SyncMode.formatString(metaProcess.getSyncMode()), "Sync");

	}
}
