/*
 * Maps attachment control settings between XML attributes and a MetaAttachmentProperties object:
 * loadImpl copies each attribute that is present onto the object, and saveImpl writes each value
 * back with a default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaAttachmentProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAttachmentPropertiesAction extends DomPropertiesAction<MetaAttachmentProperties> {

	@Override
	public void loadImpl(Document document, Element node, MetaAttachmentProperties obj, int version) {

		String s;
		// A null read means the attribute gave no value, so the setter is skipped and the object
		// keeps whatever it already held.
		s = DomHelper.readAttr(node, "Impl", null);
		if (s != null) {
			obj.setImpl(s);
		}
		s = DomHelper.readAttr(node, "MaxSize", null);
		if (s != null) {
			// Integer.parseInt throws NumberFormatException for a non-numeric MaxSize such as
			// "10MB".
			obj.setMaxSize(Integer.parseInt(s));
		}
		s = DomHelper.readAttr(node, "Provider", null);
		if (s != null) {
			obj.setProvider(s);
		}
		s = DomHelper.readAttr(node, "Preview", null);
		if (s != null) {
			// Boolean.parseBoolean yields true only for "true" in any case, so "yes" or "1" load
			// as false.
			obj.setPreview(Boolean.parseBoolean(s));
		}
	}

	@Override
	public void saveImpl(Document document, Element node, MetaAttachmentProperties obj, int version) {

		// Text attributes pass "" as their default, MaxSize passes -1 and Preview passes false.
		DomHelper.writeAttr(node, "Impl", obj.getImpl(), "");
		DomHelper.writeAttr(node, "Provider", obj.getProvider(), "");
		DomHelper.writeAttr(node, "MaxSize", obj.getMaxSize(), -1);
		DomHelper.writeAttr(node, "Preview", obj.isPreview(), false);
	}
}
