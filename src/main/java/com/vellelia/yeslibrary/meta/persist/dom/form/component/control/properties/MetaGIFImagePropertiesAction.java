/*
 * Transfers a GIF image control's SourceType and Image between element attributes and a
 * MetaGIFImageProperties object, setting fields on load only for attributes that are present.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.ImageSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaGIFImageProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGIFImagePropertiesAction extends DomPropertiesAction<MetaGIFImageProperties> {

	@Override
	public void loadImpl(Document domDocument, Element node, MetaGIFImageProperties obj, int version) {
		// SourceType text goes through ImageSourceType.parse; save turns it back with
		// ImageSourceType.toString and a "Data" default.
		String value = DomHelper.readAttr(node, "SourceType", null);
		if (null != value) {
			obj.setSourceType(ImageSourceType.parse(value));		
		}
		
		value = DomHelper.readAttr(node, "Image", null);
		if (null != value) {
			obj.setImage(value);
		}
		
	}

	@Override
	public void saveImpl(Document domDocument, Element node, MetaGIFImageProperties obj,
			int version) {
		// Attributes are written in a different order from the one load reads them in, and neither
		// step depends on the other.
		DomHelper.writeAttr(node, "Image", obj.getImage(), "");
		DomHelper.writeAttr(node, "SourceType", ImageSourceType.toString(obj.getSourceType()), "Data");
	}

}
