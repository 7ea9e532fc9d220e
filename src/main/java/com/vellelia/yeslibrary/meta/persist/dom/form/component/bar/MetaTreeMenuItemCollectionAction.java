/*
 * Persists a tree menu item collection's Key, Caption and Icon attributes. These are the first
 * three fields of the tree menu item action, without Type, FormKey, URL or Parameters.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaTreeMenuItemCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTreeMenuItemCollectionAction extends BaseDomAction<MetaTreeMenuItemCollection> {

	@Override
	public void load(Document doc, Element ele, MetaTreeMenuItemCollection obj, int formatVersion) {
		obj.setKey(DomHelper.readAttr(ele, "Key", ""));
		obj.setCaption(DomHelper.readAttr(ele, "Caption", ""));
		obj.setIcon(DomHelper.readAttr(ele, "Icon", ""));
		
	}

	@Override
	public void save(Document doc, Element ele, MetaTreeMenuItemCollection obj, int formatVersion) {
		// Save writes the same three attributes in the order load reads them, each with an
		// empty-string default.
		DomHelper.writeAttr(ele, "Key", obj.getKey(), "");
		DomHelper.writeAttr(ele, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(ele, "Icon", obj.getIcon(), "");
	}

}
