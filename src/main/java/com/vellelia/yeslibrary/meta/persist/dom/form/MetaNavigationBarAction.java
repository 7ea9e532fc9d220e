/*
 * Converts a MetaNavigationBar to and from element attributes. Load reads Style, Title, the two
 * colors, the two button flags and an optional Elevation. Save writes them back in the same order.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.def.NavigationBarStyle;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBar;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNavigationBarAction extends BaseDomAction<MetaNavigationBar> {

	@Override
	public void load(Document doc, Element domElement, MetaNavigationBar object, int version) {
		// Without a Style attribute, the text "Custom" is passed to NavigationBarStyle.parse.
		// Save, by contrast, passes an empty default.
		object.setStyle(NavigationBarStyle.parse(DomHelper.readAttr(domElement, "Style", "Custom")));
		object.setTitle(DomHelper.readAttr(domElement, "Title", ""));
		object.setBackColor(DomHelper.readAttr(domElement, "BackColor", ""));
		object.setForeColor(DomHelper.readAttr(domElement, "ForeColor", ""));
		object.setHasLeftButton(DomHelper.readAttr(domElement, "HasLeftButton", ""));
		object.setHasRightButton(DomHelper.readAttr(domElement, "HasRightButton", ""));
		// A null default marks an absent Elevation, and in that case the object's elevation is
		// left untouched. A present value such as "4" becomes 4, while non-numeric text makes
		// parseInt throw NumberFormatException.
		String elevation = DomHelper.readAttr(domElement, "Elevation", null);
		if (elevation != null) {
			object.setElevation(Integer.parseInt(elevation));
		}
	}

	@Override
	public void save(Document doc, Element domElement, MetaNavigationBar object, int version) {
		DomHelper.writeAttr(domElement, "Style", NavigationBarStyle.toString(object.getStyle()), "");
		DomHelper.writeAttr(domElement, "Title", object.getTitle(), "");
		DomHelper.writeAttr(domElement, "BackColor", object.getBackColor(), "");
		DomHelper.writeAttr(domElement, "ForeColor", object.getForeColor(), "");
		DomHelper.writeAttr(domElement, "HasLeftButton", object.getHasLeftButton(), "");
		DomHelper.writeAttr(domElement, "HasRightButton", object.getHasRightButton(), "");
		Integer elevation = object.getElevation();
		// A null elevation writes no attribute, so an absent Elevation stays absent after a load
		// followed by a save.
		if (elevation != null) {
			DomHelper.writeAttr(domElement, "Elevation", elevation.toString(), "");
		}
	}
}
