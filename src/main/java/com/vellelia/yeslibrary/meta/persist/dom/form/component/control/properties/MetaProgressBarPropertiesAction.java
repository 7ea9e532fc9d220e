/*
 * Maps a progress bar's range, step, colours, style and flags between MetaProgressBarProperties
 * and element attributes. loadImpl sets each field only when its attribute exists, parsing
 * integers with Integer.parseInt, flags with Boolean.parseBoolean and the style with
 * ProgressBarStyleType.parse. saveImpl writes all eight attributes, turning the style back into
 * text with ProgressBarStyleType.format.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.ProgressBarStyleType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaProgressBarProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProgressBarPropertiesAction extends DomPropertiesAction<MetaProgressBarProperties> {
	@Override
	public void loadImpl(Document doc, Element element, MetaProgressBarProperties metaObj, int version) {
		// A non-numeric MaxPos, MinPos or StepValue makes Integer.parseInt throw
		// NumberFormatException, so loadImpl stops before the colour and style attributes.
		String value = DomHelper.readAttr(element, "MaxPos", null);
		if (value != null) {
			metaObj.setMaxPos(Integer.parseInt(value));
		}

		value = DomHelper.readAttr(element, "MinPos", null);
		if (value != null) {
			metaObj.setMinPos(Integer.parseInt(value));
		}

		value = DomHelper.readAttr(element, "StepValue", null);
		if (value != null) {
			metaObj.setStepValue(Integer.parseInt(value));
		}

		value = DomHelper.readAttr(element, "Dynamic", null);
		if (value != null) {
			metaObj.setDynamic(Boolean.parseBoolean(value));
		}

		value = DomHelper.readAttr(element, "BarColor", null);
		if (value != null) {
			// BarColor and ProgressColor are copied as plain text without parsing.
			metaObj.setBarColor(value);
		}

		value = DomHelper.readAttr(element, "ProgressColor", null);
		if (value != null) {
			metaObj.setProgressColor(value);
		}

		value = DomHelper.readAttr(element, "Style", null);
		if (value != null) {
			metaObj.setStyle(ProgressBarStyleType.parse(value));
		}

		value = DomHelper.readAttr(element, "Repeat", null);
		if (value != null) {
			metaObj.setRepeat(Boolean.parseBoolean(value));
		}
	}

	@Override
	public void saveImpl(Document doc, Element element, MetaProgressBarProperties metaObj, int version) {
		// Defaults passed to writeAttr are a range of 0 to 100, step 1, bar colour "#dddddd",
		// progress colour "#00aaee" and style "Horizontal", with both flags false.
		DomHelper.writeAttr(element, "MaxPos", metaObj.getMaxPos(), 100);
		DomHelper.writeAttr(element, "MinPos", metaObj.getMinPos(), 0);
		DomHelper.writeAttr(element, "StepValue", metaObj.getStepValue(), 1);
		DomHelper.writeAttr(element, "Dynamic", metaObj.isDynamic(), false);
		DomHelper.writeAttr(element, "BarColor", metaObj.getBarColor(), "#dddddd");
		DomHelper.writeAttr(element, "ProgressColor", metaObj.getProgressColor(), "#00aaee");
		DomHelper.writeAttr(element, "Style", ProgressBarStyleType.format(metaObj.getStyle()), "Horizontal");
		DomHelper.writeAttr(element, "Repeat", metaObj.isRepeat(), false);
	}
}
