/*
 * Reads and writes a menu item's Key and Caption attributes on its XML element, with the empty
 * string as the default for both.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaMenuItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMenuItemAction extends BaseDomAction<MetaMenuItem> {

	public MetaMenuItemAction() {
		
	}

	@Override
	public void load(Document doc, Element ele, MetaMenuItem obj, int formatVersion) {
		// Key is read before Caption, and save writes them in the same order. Both use an
		// empty-string default, so load and save agree.
		obj.setKey(DomHelper.readAttr(ele, "Key", ""));
		obj.setCaption(DomHelper.readAttr(ele, "Caption", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaMenuItem obj, int formatVersion) {
		DomHelper.writeAttr(ele, "Key", obj.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", obj.getCaption(), "");
	}

}
