/*
 * Reads the client BPM action's MobileDefaultWorkItemAction attribute into the object on load,
 * passing an empty string to DomHelper.readAttr as its third argument; save leaves the element
 * untouched.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaClientBPMAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaClientBPMActionAction extends BaseDomAction<MetaClientBPMAction> {

	@Override
	public void load(Document doc, Element ele, MetaClientBPMAction obj, int runType) {
		obj.setMobileDefaultWorkItemAction(DomHelper.readAttr(ele, "MobileDefaultWorkItemAction", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaClientBPMAction obj, int runType) {
		
	}

}
