/*
 * Maps an image list control's five attributes to a MetaImageListProperties object and back.
 * loadImpl converts each present attribute to its field type: Stretch by Boolean.parseBoolean,
 * ImageScaleType by ImageScaleType.parse and Radius by Integer.parseInt. It leaves a field alone
 * when its attribute is missing. saveImpl writes the fields with defaults of false, the empty
 * string and 0.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.ImageScaleType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaImageListProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaImageListPropertiesAction extends DomPropertiesAction<MetaImageListProperties> {

	@Override
	public void loadImpl(Document domDocument, Element node, MetaImageListProperties obj, int version) {
		String value = DomHelper.readAttr(node, "Stretch", null);
		if (null != value) {
			obj.setStretch(Boolean.parseBoolean(value));
		}
		
		value = DomHelper.readAttr(node, "ImageScaleType", null);
		if (null != value) {
			obj.setImageScaleType(ImageScaleType.parse(value));		
		}
		
		value = DomHelper.readAttr(node, "PromptImage", null);
		if (null != value) {
			obj.setPromptImage(value);		
		}
		
		// Radius must be a decimal integer such as "8". Text like "8px" makes Integer.parseInt
		// throw NumberFormatException, which ends the load here, so MaskImage is not read.
		value = DomHelper.readAttr(node, "Radius", null);
		if (null != value) {
			obj.setRadius(Integer.parseInt(value));
		}
		
		value = DomHelper.readAttr(node, "MaskImage", null);
		if (null != value) {
			obj.setMaskImage(value);
		}
	}

	@Override
	public void saveImpl(Document domDocument, Element node, MetaImageListProperties obj, int version) {
		DomHelper.writeAttr(node, "Stretch", obj.isStretch(), false);
		DomHelper.writeAttr(node, "ImageScaleType", ImageScaleType.toString(obj.getImageScaleType()), "");
		DomHelper.writeAttr(node, "PromptImage", obj.getPromptImage(), "");
		DomHelper.writeAttr(node, "Radius", obj.getRadius(), 0);
		DomHelper.writeAttr(node, "MaskImage", obj.getMaskImage(), "");
	}

}
