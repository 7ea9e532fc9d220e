/*
 * Maps the image control's properties to and from the attributes of one DOM element. loadImpl
 * copies each attribute that is present into the MetaImageProperties object. It parses enums
 * through their types' parse methods and numbers and flags through the standard Java parsers, and
 * it leaves a field unchanged when its attribute is missing. saveImpl writes every property back,
 * passing each getter's value and a default to DomHelper.writeAttr, so both methods work with the
 * same fifteen attribute names.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.ImageOptiMode;
import com.vellelia.yeslibrary.common.def.ImageScaleType;
import com.vellelia.yeslibrary.common.def.ImageSourceType;
import com.vellelia.yeslibrary.common.def.ImageViewMode;
import com.vellelia.yeslibrary.common.def.UploadProgressType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaImageProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaImagePropertiesAction extends DomPropertiesAction<MetaImageProperties> {
	@Override
	public void loadImpl(Document doc, Element element, MetaImageProperties metaObj, int version) {
		// readAttr is given null as its fallback, so null here means the attribute was not found.
		// Every block below uses that test to skip its setter and keep whatever value metaObj
		// already holds.
		String value = DomHelper.readAttr(element, "SourceType", null);
		if (value != null) {
			metaObj.setSourceType(ImageSourceType.parse(value));
		}

		value = DomHelper.readAttr(element, "Image", null);
		if (value != null) {
			metaObj.setImage(value);
		}

		value = DomHelper.readAttr(element, "Stretch", null);
		if (value != null) {
			// Boolean.parseBoolean yields true only for "true" in any letter case; any other text,
			// such as "yes" or "1", sets false rather than failing.
			metaObj.setStretch(Boolean.parseBoolean(value));
		}

		value = DomHelper.readAttr(element, "MaxSize", null);
		if (value != null) {
			// Integer.parseInt throws NumberFormatException for text such as "" or "10px". That
			// exception leaves loadImpl here, so the attributes after this one are not read.
			metaObj.setMaxSize(Integer.parseInt(value));
		}

		value = DomHelper.readAttr(element, "ImageCut", null);
		if (value != null) {
			metaObj.setImageCut(Boolean.parseBoolean(value));
		}

		value = DomHelper.readAttr(element, "ImageScaleType", null);
		if (value != null) {
			metaObj.setImageScaleType(ImageScaleType.parse(value));
		}

		value = DomHelper.readAttr(element, "PromptImage", null);
		if (value != null) {
			metaObj.setPromptImage(value);
		}

		value = DomHelper.readAttr(element, "Radius", null);
		if (value != null) {
			metaObj.setRadius(Integer.parseInt(value));
		}

		value = DomHelper.readAttr(element, "FileName", null);
		if (value != null) {
			metaObj.setFileName(value);
		}

		value = DomHelper.readAttr(element, "ViewMode", null);
		if (value != null) {
			metaObj.setViewMode(ImageViewMode.parse(value));
		}

		value = DomHelper.readAttr(element, "ViewOpt", null);
		if (value != null) {
			metaObj.setViewOpt(Boolean.parseBoolean(value));
		}

		value = DomHelper.readAttr(element, "MaskImage", null);
		if (value != null) {
			metaObj.setMaskImage(value);
		}

		value = DomHelper.readAttr(element, "OptiMode", null);
		if (value != null) {
			metaObj.setOptiMode(ImageOptiMode.parse(value));
		}

		value = DomHelper.readAttr(element, "ShowThumbnail", null);
		if (value != null) {
			metaObj.setShowThumbnail(Boolean.parseBoolean(value));
		}

		value = DomHelper.readAttr(element, "UploadProgress", null);
		if (value != null) {
			metaObj.setUploadProgress(UploadProgressType.parse(value));
		}
	}

	@Override
	public void saveImpl(Document doc, Element element, MetaImageProperties metaObj, int version) {
		DomHelper.writeAttr(element, "Image", metaObj.getImage(), "");
		// The last argument of each writeAttr call is the default handed to it: "Data" for
		// SourceType, -1 for MaxSize, "Self" for ViewMode and "Strip" for UploadProgress. Enum
		// values are first turned into text by each type's toString.
		DomHelper.writeAttr(element, "SourceType", ImageSourceType.toString(metaObj.getSourceType()),
				"Data");
		DomHelper.writeAttr(element, "Stretch", metaObj.isStretch(), false);
		DomHelper.writeAttr(element, "MaxSize", metaObj.getMaxSize(), -1);
		DomHelper.writeAttr(element, "ImageCut", metaObj.isImageCut(), false);
		DomHelper.writeAttr(element, "ImageScaleType", ImageScaleType.toString(metaObj.getImageScaleType()), "");
		DomHelper.writeAttr(element, "PromptImage", metaObj.getPromptImage(), "");
		DomHelper.writeAttr(element, "Radius", metaObj.getRadius(), 0);
		DomHelper.writeAttr(element, "FileName", metaObj.getFileName(), "");
		DomHelper.writeAttr(element, "ViewMode", ImageViewMode.toString(metaObj.getViewMode()), "Self");
		DomHelper.writeAttr(element, "ViewOpt", metaObj.isViewOpt(), false);
		DomHelper.writeAttr(element, "MaskImage", metaObj.getMaskImage(), "");
		DomHelper.writeAttr(element, "OptiMode", ImageOptiMode.toString(metaObj.getOptiMode()), "");
		DomHelper.writeAttr(element, "ShowThumbnail", metaObj.isShowThumbnail(), false);
		DomHelper.writeAttr(element, "UploadProgress", UploadProgressType.toString(metaObj.getUploadProgress()),
				"Strip");
	}
}
