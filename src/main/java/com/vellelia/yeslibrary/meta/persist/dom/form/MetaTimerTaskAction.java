/*
 * Loads and saves a MetaTimerTask. MetaBaseScriptAction handles its part first. Key, Delay,
 * Repeat, Period, Enable and ThrowException are then handled as typed attributes, with matching
 * defaults in load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaTimerTask;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTimerTaskAction extends MetaBaseScriptAction<MetaTimerTask> {

	@Override
	public void load(Document doc, Element domElement, MetaTimerTask object, int version) {
		super.load(doc, domElement, object, version);

		object.setKey(DomHelper.readAttr(domElement, "Key", ""));
		// When these attributes are missing, the defaults are Delay 0, Repeat false, Period 1000 *
		// 60 = 60000, Enable true and ThrowException true. A bare element therefore loads as an
		// enabled, non-repeating task with ThrowException set.
		object.setDelay(DomHelper.readAttr(domElement, "Delay", 0));
		object.setRepeat(DomHelper.readAttr(domElement, "Repeat", false));
		object.setPeriod(DomHelper.readAttr(domElement, "Period", 1000 * 60));
		object.setEnable(DomHelper.readAttr(domElement, "Enable", true));
		object.setThrowException(DomHelper.readAttr(domElement, "ThrowException", true));
	}

	@Override
	public void save(Document doc, Element domElement, MetaTimerTask object, int version) {
		super.save(doc, domElement, object, version);

		DomHelper.writeAttr(domElement, "Key", object.getKey(), "");
		DomHelper.writeAttr(domElement, "Delay", object.getDelay(), 0);
		DomHelper.writeAttr(domElement, "Repeat", object.isRepeat(), false);
		// On save the Period is written with the same default as on load, 1000 * 60.
		DomHelper.writeAttr(domElement, "Period", object.getPeriod(), 1000 * 60);
		DomHelper.writeAttr(domElement, "Enable", object.isEnable(), true);
		DomHelper.writeAttr(domElement, "ThrowException", object.isThrowException(), true);
	}
}
