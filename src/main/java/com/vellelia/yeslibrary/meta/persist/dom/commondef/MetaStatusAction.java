/*
 * Reads and writes a MetaStatus's Key, Caption, Value and Standalone settings as attributes of its
 * XML element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.commondef.MetaStatus;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStatusAction extends BaseDomAction<MetaStatus>{
	
	@Override
	public void load(Document doc, Element node, MetaStatus mate, int version) {
		mate.setKey(DomHelper.readAttr(node, "Key", ""));
		mate.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// Value is read as an integer with -1 as the default argument, the same default save uses.
		mate.setValue(DomHelper.readAttr(node, "Value", -1));
		mate.setStandalone(DomHelper.readAttr(node, "Standalone", false));
	}

	@Override
	public void save(Document doc, Element node, MetaStatus mate, int version) {
		DomHelper.writeAttr(node, "Key", mate.getKey(), "");
		DomHelper.writeAttr(node, "Caption", mate.getCaption(), "");
		DomHelper.writeAttr(node, "Value", mate.getValue(), -1);
		// Standalone is a boolean whose false default matches the one used in load.
		DomHelper.writeAttr(node, "Standalone", mate.isStandalone(), false);
	} 

}
