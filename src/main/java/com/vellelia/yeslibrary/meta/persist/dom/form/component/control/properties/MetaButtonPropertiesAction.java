/*
 * Loads and saves button settings (type, icon, icon placement and the icon-only flag) between XML
 * attributes and a button properties object. The Type and IconLocation text is turned into values
 * with their parse methods on load and back into text with toString on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.ButtonType;
import com.vellelia.yeslibrary.common.def.IconLocationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaButtonProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Generic in T so that actions for subclasses of MetaButtonProperties can reuse this mapping with
 * their own typed object.
 */
public class MetaButtonPropertiesAction<T extends MetaButtonProperties> extends DomPropertiesAction<T> {

	@Override
	public void loadImpl(Document document, Element node, T obj, int version) {

		String s;
		s = DomHelper.readAttr(node, "Type", null);
		if (s != null) {
			obj.setType(ButtonType.parse(s));
		}
		s = DomHelper.readAttr(node, "Icon", null);
		if (s != null) {
			obj.setIcon(s);
		}
		s = DomHelper.readAttr(node, "IconLocation", null);
		if (s != null) {
			obj.setIconLocation(IconLocationType.parse(s));
		}
		s = DomHelper.readAttr(node, "OnlyIcon", null);
		if (s != null) {
			// Only "true", ignoring case, sets OnlyIcon; any other text loads as false.
			obj.setOnlyIcon(Boolean.parseBoolean(s));
		}
	}

	@Override
	public void saveImpl(Document document, Element node, T obj, int version) {

		DomHelper.writeAttr(node, "Icon", obj.getIcon(), "");
		// Type and IconLocation are converted to text before writing, with "Default" and "Left" as
		// their defaults.
		DomHelper.writeAttr(node, "Type", ButtonType.toString(obj.getType()), "Default");
		DomHelper.writeAttr(node, "IconLocation", IconLocationType.toString(obj.getIconLocation()), "Left");
		DomHelper.writeAttr(node, "OnlyIcon", obj.isOnlyIcon(), false);
	}
}
