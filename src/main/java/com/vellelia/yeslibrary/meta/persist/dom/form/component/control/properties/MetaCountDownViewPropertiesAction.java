/*
 * Converts a countdown view's settings (step, style, repeat flag, maximum time and end caption)
 * between XML attributes and a MetaCountDownViewProperties object. Numbers, the style text and the
 * flag are parsed on load, and each value is written back with a default on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.CountDownStyleType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCountDownViewProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCountDownViewPropertiesAction extends DomPropertiesAction<MetaCountDownViewProperties> {

	@Override
	public void loadImpl(Document document, Element node, MetaCountDownViewProperties obj, int version) {

		String s;

		s = DomHelper.readAttr(node, "Stepper", null);
		if (s != null) {
			// Stepper and MaxTime must be integer strings; Integer.parseInt throws
			// NumberFormatException otherwise.
			obj.setStepper(Integer.parseInt(s));
		}
		s = DomHelper.readAttr(node, "Style", null);
		if (s != null) {
			// CountDownStyleType.parse converts the text here, and saveImpl turns it back with
			// CountDownStyleType.format.
			obj.setStyle(CountDownStyleType.parse(s));
		}
		s = DomHelper.readAttr(node, "Repeat", null);
		if (s != null) {
			// Boolean.valueOf gives true only for "true" ignoring case, so "1" loads as false.
			obj.setRepeat(Boolean.valueOf(s));
		}
		s = DomHelper.readAttr(node, "MaxTime", null);
		if (s != null) {
			obj.setMaxTime(Integer.parseInt(s));
		}
		s = DomHelper.readAttr(node, "EndCaption", null);
		if (s != null) {
			obj.setEndCaption(s);
		}
	}

	@Override
	public void saveImpl(Document document, Element node, MetaCountDownViewProperties obj, int version) {

		// Defaults passed: Stepper 1, Repeat false, MaxTime 60, Style "Rectangle" and EndCaption
		// "".
		DomHelper.writeAttr(node, "Stepper", obj.getStepper(), 1);
		DomHelper.writeAttr(node, "Repeat", obj.isRepeat(), false);
		DomHelper.writeAttr(node, "MaxTime", obj.getMaxTime(), 60);
		DomHelper.writeAttr(node, "Style", CountDownStyleType.format(obj.getStyle()), "Rectangle");
		DomHelper.writeAttr(node, "EndCaption", obj.getEndCaption(), "");
	}
}
