/*
 * Persists a menu item collection's Key and Caption as XML attributes. It uses the same two
 * attributes and empty-string defaults as the single menu item action, so a collection element and
 * an item element carry the same fields.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaMenuItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMenuItemCollectionAction extends BaseDomAction<MetaMenuItemCollection> {

	public MetaMenuItemCollectionAction() {
		
	}

	@Override
	public void load(Document doc, Element ele, MetaMenuItemCollection obj, int formatVersion) {
		obj.setKey(DomHelper.readAttr(ele, "Key", ""));
		obj.setCaption(DomHelper.readAttr(ele, "Caption", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaMenuItemCollection obj, int formatVersion) {
		// These defaults match the ones passed in load, so the round trip stays symmetric.
		DomHelper.writeAttr(ele, "Key", obj.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", obj.getCaption(), "");
	}
    
}
