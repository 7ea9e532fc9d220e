/*
 * Reads and writes the Icon attribute of a dropdown button's properties element. loadImpl copies
 * the attribute into the object only when it is present, and saveImpl writes obj.getIcon() with an
 * empty-string default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDropdownButtonProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDropdownButtonPropertiesAction extends DomPropertiesAction<MetaDropdownButtonProperties> {

	@Override
	public void loadImpl(Document domDocument, Element node, MetaDropdownButtonProperties obj, int version) {
		String icon = DomHelper.readAttr(node, "Icon", null);
		if (icon!= null) {
			obj.setIcon(icon);
		}		
	}

	@Override
	public void saveImpl(Document domDocument, Element node, MetaDropdownButtonProperties obj,
			int version) {
		DomHelper.writeAttr(node, "Icon", obj.getIcon(), "");
	}

}
