/*
 * Persists a mid function's Description and Provider attributes, each with an empty-string default
 * on both load and save. Unlike the service actions, this class handles no Name or Impl attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.enhance.MetaMidFunction;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMidFunctionAction extends BaseDomAction<MetaMidFunction> {
	
	@Override
	public void save(Document doc, Element ele, MetaMidFunction obj, int version) {
		DomHelper.writeAttr(ele, "Description", obj.getDescription(), "");
		DomHelper.writeAttr(ele, "Provider", obj.getProvider(), "");
	}

	@Override
	public void load(Document doc, Element ele, MetaMidFunction obj, int version) {
		obj.setDescription(DomHelper.readAttr(ele, "Description", ""));
		obj.setProvider(DomHelper.readAttr(ele, "Provider", ""));
	}
}
