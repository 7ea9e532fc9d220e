/*
 * Moves a MetaNavigationBarItem's Key, Caption and Location between the object and its element.
 * Location is converted through BarItemLocation.parse on load and BarItemLocation.toString on
 * save. The empty string is the default in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.def.BarItemLocation;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNavigationBarItemAction extends BaseDomAction<MetaNavigationBarItem> {

	@Override
	public void load(Document doc, Element domElement, MetaNavigationBarItem object, int version) {
		object.setKey(DomHelper.readAttr(domElement, "Key", ""));
		object.setCaption(DomHelper.readAttr(domElement, "Caption", ""));
		// A missing Location passes an empty string to BarItemLocation.parse.
		object.setLocation(BarItemLocation.parse(DomHelper.readAttr(domElement, "Location", "")));
	}

	@Override
	public void save(Document doc, Element domElement, MetaNavigationBarItem object, int version) {
		DomHelper.writeAttr(domElement, "Key", object.getKey(), "");
		DomHelper.writeAttr(domElement, "Caption", object.getCaption(), "");
		DomHelper.writeAttr(domElement, "Location", BarItemLocation.toString(object.getLocation()), "");

	}
}
