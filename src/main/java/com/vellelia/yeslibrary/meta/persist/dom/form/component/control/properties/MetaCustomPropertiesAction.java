/*
 * Copies two strings, the cell view factory and its configuration, between XML attributes and a
 * MetaCustomProperties object without parsing either.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCustomProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCustomPropertiesAction extends  DomPropertiesAction<MetaCustomProperties> {

	@Override
	public void loadImpl(Document document, Element node, MetaCustomProperties obj, int version) {

		String s;
		// An attribute that reads as null leaves the existing field as it is.
		s = DomHelper.readAttr(node, "CellViewFactory", null);
		if (s != null) {
			obj.setCellViewFactory(s);
		}
		s = DomHelper.readAttr(node, "ViewFactoryConfig", null);
		if (s != null) {
			obj.setViewFactoryConfig(s);
		}
	}

	@Override
	public void saveImpl(Document document, Element node, MetaCustomProperties obj, int version) {

		// Both values are written with "" as the default.
		DomHelper.writeAttr(node, "CellViewFactory", obj.getCellViewFactory(), "");
		DomHelper.writeAttr(node, "ViewFactoryConfig", obj.getViewFactoryConfig(), "");
	}
}
