/*
 * Reads the Icon attribute into a MetaIconProperties object when it is present and otherwise
 * leaves the current icon. Writes obj.getIcon() back with an empty-string default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaIconProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIconPropertiesAction extends DomPropertiesAction<MetaIconProperties> {

	@Override
	public void loadImpl(Document domDocument, Element node, MetaIconProperties obj, int version) {
		String value = DomHelper.readAttr(node, "Icon", null);
		if (null != value) {
			obj.setIcon(value);
		}
	}

	@Override
	public void saveImpl(Document domDocument, Element node, MetaIconProperties obj, int version) {
		DomHelper.writeAttr(node, "Icon", obj.getIcon(), "");
	}

}
