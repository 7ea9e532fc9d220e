/*
 * Copies a push registration task's RegistService text between its DOM element and the meta
 * object, with the empty string as the default for both reading and writing.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.mobiledef.MetaPushRegistTask;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPushRegistTaskAction extends BaseDomAction<MetaPushRegistTask> {
	@Override
	public void load(Document domDocument, Element element, MetaPushRegistTask obj, int version) {
		// A missing attribute sets the service to empty text.
		obj.setRegistService(DomHelper.readAttr(element, "RegistService", ""));
	}

	@Override
	public void save(Document domDocument, Element element, MetaPushRegistTask obj, int version) {
		DomHelper.writeAttr(element, "RegistService", obj.getRegistService(), "");
	}
}
