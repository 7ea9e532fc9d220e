/*
 * Converts an event definition between its DOM element and the meta object: Key and Caption are
 * plain text, and Type goes through EventDefType's parse and toString.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.common.def.EventDefType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.mobiledef.MetaEventDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEventDefAction extends BaseDomAction<MetaEventDef> {
	@Override
	public void load(Document domDocument, Element element, MetaEventDef obj, int version) {
		obj.setKey(DomHelper.readAttr(element, "Key", ""));
		obj.setCaption(DomHelper.readAttr(element, "Caption", ""));
		// With no Type attribute the text "Signal" is parsed, which is the same default that save
		// passes below.
		obj.setType(EventDefType.parse(DomHelper.readAttr(element, "Type", "Signal")));
	}

	@Override
	public void save(Document domDocument, Element element, MetaEventDef obj, int version) {
		DomHelper.writeAttr(element, "Key", obj.getKey(), "");
		DomHelper.writeAttr(element, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(element, "Type", EventDefType.toString(obj.getType()), "Signal");
	}
}
