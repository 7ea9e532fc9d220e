/*
 * Maps a subprocess node to its XML element. It builds on MetaUserTaskAction, so participator and
 * trigger attributes are handled first, then AutoStartAction, SubProcessKey and SyncMode are
 * added.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.type.SyncMode;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaSubProcess;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSubProcessAction extends MetaUserTaskAction<MetaSubProcess> {
	@Override
	public void load(Document document, Element element, MetaSubProcess obj, int version) {
		super.load(document, element, obj, version);

		obj.setAutoStartAction(DomHelper.readAttr(element, "AutoStartAction", ""));
		obj.setSubProcessKey(DomHelper.readAttr(element, "SubProcessKey", ""));
		// SyncMode is stored as text: SyncMode.parseString converts the string on load and
		// SyncMode.formatString converts it back on save, with Sync as the default both ways.
		obj.setSyncMode(SyncMode.parseString(DomHelper.readAttr(element, "SyncMode", "Sync")));

	}

	@Override
	public void save(Document document, Element element, MetaSubProcess obj, int version) {
		super.save(document, element, obj, version);

		DomHelper.writeAttr(element, "AutoStartAction", obj.getAutoStartAction(), "");
		DomHelper.writeAttr(element, "SubProcessKey", obj.getSubProcessKey(), "");
		DomHelper.writeAttr(element, "SyncMode", SyncMode.formatString(obj.getSyncMode()), "Sync");

	}
}
