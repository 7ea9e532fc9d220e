/*
 * Reads and writes a GPS location task's ReceiveService text and integer LoopTime on its DOM
 * element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.mobiledef.MetaGPSLocationTask;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGPSLocationTaskAction extends BaseDomAction<MetaGPSLocationTask> {
	@Override
	public void load(Document domDocument, Element element, MetaGPSLocationTask obj, int version) {
		obj.setReceiveService(DomHelper.readAttr(element, "ReceiveService", ""));
		// The int default selects the numeric readAttr form; a missing LoopTime gives 5, the same
		// default that save passes.
		obj.setLoopTime(DomHelper.readAttr(element, "LoopTime", 5));
	}

	@Override
	public void save(Document domDocument, Element element, MetaGPSLocationTask obj, int version) {
		DomHelper.writeAttr(element, "ReceiveService", obj.getReceiveService(), "");
		DomHelper.writeAttr(element, "LoopTime", obj.getLoopTime(), 5);
	}
}
