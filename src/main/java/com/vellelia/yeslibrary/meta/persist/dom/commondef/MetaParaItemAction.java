/*
 * Reads and writes a MetaParaItem's Key, Caption and Value as attributes of its XML element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.commondef.MetaParaItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaParaItemAction extends BaseDomAction<MetaParaItem>{

	@Override
	public void load(Document doc, Element node, MetaParaItem obj, int version) {
		obj.setKey(DomHelper.readAttr(node, "Key", ""));
		obj.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// Value is handled as plain text with an empty-string default, not converted to any other
		// type.
		obj.setValue(DomHelper.readAttr(node, "Value", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaParaItem obj, int version) {
		DomHelper.writeAttr(node, "Key",obj.getKey(), "");
		DomHelper.writeAttr(node, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(node, "Value", obj.getValue(), "");
	}

}
