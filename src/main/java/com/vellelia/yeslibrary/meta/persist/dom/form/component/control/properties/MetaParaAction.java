/*
 * Reads and writes a parameter's Key and Value as attributes of its element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaPara;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaParaAction extends BaseDomAction<MetaPara> {
	@Override
	public void load(Document doc, Element element, MetaPara para, int version) {
		// Both are read with an empty-string fallback and set unconditionally, so a missing
		// attribute replaces any earlier key or value with that fallback.
		para.setKey(DomHelper.readAttr(element, "Key", ""));
		para.setValue(DomHelper.readAttr(element, "Value", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaPara para, int version) {
		DomHelper.writeAttr(element, "Key", para.getKey(), "");
		DomHelper.writeAttr(element, "Value", para.getValue(), "");
	}
}
