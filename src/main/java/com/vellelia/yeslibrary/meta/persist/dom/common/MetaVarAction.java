/*
 * Reads and writes a MetaVar's key and value as the Key and Value attributes of its XML element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaVar;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaVarAction extends BaseDomAction<MetaVar>{
	
	@Override
	public void save(Document doc, Element node, MetaVar obj, int version) {
		// Save and load use the same attribute names and the same empty-string default, so both
		// must change together.
		DomHelper.writeAttr(node, "Key", obj.getKey(), "");
		DomHelper.writeAttr(node, "Value", obj.getValue(), "");
	}
	
	@Override
	public void load(Document doc, Element node, MetaVar obj, int version) {
		obj.setKey(DomHelper.readAttr(node, "Key", ""));
		obj.setValue(DomHelper.readAttr(node, "Value", ""));
	}
}
