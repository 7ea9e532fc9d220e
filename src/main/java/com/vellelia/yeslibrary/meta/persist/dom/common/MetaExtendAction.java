/*
 * Maps an extension entry's Class and Alias attributes to a MetaExtend and back, with empty-string
 * fallbacks.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaExtend;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtendAction extends BaseDomAction<MetaExtend> {

	@Override
	public void load(Document document, Element element, MetaExtend t, int version) {
		// The XML attribute is named Class while the property is className. Only the string is
		// stored; nothing here loads or checks that class.
		t.setClassName(DomHelper.readAttr(element, "Class", ""));
		t.setAlias(DomHelper.readAttr(element, "Alias", ""));
	}

	@Override
	public void save(Document document, Element element, MetaExtend t, int version) {
		DomHelper.writeAttr(element, "Class", t.getClassName(), "");
		DomHelper.writeAttr(element, "Alias", t.getAlias(), "");
	}

}
