/*
 * Maps an inplace toolbar's Tag, Handler and Description attributes to a MetaInplaceToolbar and
 * back, each as a string with an empty fallback.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaInplaceToolbar;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaInplaceToolbarAction extends BaseDomAction<MetaInplaceToolbar>{

	/**
	 * save is declared before load, which has no effect. Both methods use the same three attribute
	 * names and fallbacks, so renaming one means renaming it in both.
	 */
	@Override
	public void save(Document document, Element element, MetaInplaceToolbar t, int version) {
		DomHelper.writeAttr(element, "Tag", t.getTag(), "");
		DomHelper.writeAttr(element, "Handler", t.getHandler(), "");
		DomHelper.writeAttr(element, "Description", t.getDescription(), "");
	}

	@Override
	public void load(Document document, Element element, MetaInplaceToolbar t, int version) {
		t.setTag(DomHelper.readAttr(element, "Tag", ""));
		t.setHandler(DomHelper.readAttr(element, "Handler", ""));
		t.setDescription(DomHelper.readAttr(element, "Description", ""));
	}

}
