/*
 * Reads and writes a default item's Key, Caption and Value attributes on its DOM element, each
 * with the empty string as both load fallback and save default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDefaultItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDefaultItemAction extends BaseDomAction<MetaDefaultItem> {

	@Override
	public void load(Document document, Element element, MetaDefaultItem meta, int version) {
		// There is no base-class call here: this action extends BaseDomAction directly, so only
		// these three attributes are handled, in the same order save writes them.
		meta.setKey(DomHelper.readAttr(element, "Key", ""));
		meta.setCaption(DomHelper.readAttr(element, "Caption", ""));
		meta.setValue(DomHelper.readAttr(element, "Value", ""));
	}

	@Override
	public void save(Document document, Element element, MetaDefaultItem meta, int version) {
		DomHelper.writeAttr(element, "Key", meta.getKey(), "");
		DomHelper.writeAttr(element, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(element, "Value", meta.getValue(), "");
	}

}
