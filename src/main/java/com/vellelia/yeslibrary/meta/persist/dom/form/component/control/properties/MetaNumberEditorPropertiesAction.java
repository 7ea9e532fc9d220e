/*
 * Moves the number editor's formatting and input settings between MetaNumberEditorProperties and
 * the attributes of its DOM element. loadImpl sets a field only when its attribute is present. It
 * converts integers with Integer.parseInt and flags with Boolean.parseBoolean, and it turns the
 * rounding mode, format and IME options into values through their types' parse methods. saveImpl
 * handles the same thirteen attribute names, each with a default, except that Format is written
 * only for a non-negative format style.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.EditorImeOptions;
import com.vellelia.yeslibrary.common.def.FormatStyle;
import com.vellelia.yeslibrary.common.def.RoundingMode;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaNumberEditorProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNumberEditorPropertiesAction extends DomPropertiesAction<MetaNumberEditorProperties> {
	@Override
	public void loadImpl(Document doc, Element element, MetaNumberEditorProperties metaObj, int version) {
		String value = DomHelper.readAttr(element, "Precision", null);
		if (value != null) {
			// Precision and Scale must be plain integer text; anything else makes Integer.parseInt
			// throw and stops the load before the remaining attributes.
			metaObj.setPrecision(Integer.parseInt(value));
		}

		value = DomHelper.readAttr(element, "Scale", null);
		if (value != null) {
			metaObj.setScale(Integer.parseInt(value));
		}

		value = DomHelper.readAttr(element, "UseGroupingSeparator", null);
		if (value != null) {
			metaObj.setUseGroupingSeparator(Boolean.parseBoolean(value));
		}

		value = DomHelper.readAttr(element, "PromptText", null);
		if (value != null) {
			metaObj.setPromptText(value);
		}

		value = DomHelper.readAttr(element, "SelectOnFocus", null);
		if (value != null) {
			metaObj.setSelectOnFocus(Boolean.parseBoolean(value));
		}

		value = DomHelper.readAttr(element, "RoundingMode", null);
		if (value != null) {
			metaObj.setRoundingMode(RoundingMode.parse(value));
		}

		value = DomHelper.readAttr(element, "ZeroString", null);
		if (value != null) {
			metaObj.setZeroString(value);
		}

		value = DomHelper.readAttr(element, "NegtiveForeColor", null);
		if (value != null) {
			metaObj.setNegtiveForeColor(value);
		}
		value = DomHelper.readAttr(element, "IntegerValue", null);
		if (value != null) {
			metaObj.setIntegerValue(Boolean.parseBoolean(value));
		}

		value = DomHelper.readAttr(element, "ShowZero", null);
		if (value != null) {
			metaObj.setShowZero(Boolean.parseBoolean(value));
		}

		value = DomHelper.readAttr(element, "Format", null);
		if (value != null) {
			// The Format attribute feeds the format style, which saveImpl reads back as an int, so
			// its text goes through FormatStyle.parse rather than being stored as written.
			metaObj.setFormatStyle(FormatStyle.parse(value));
		}

		value = DomHelper.readAttr(element, "ImeOptions", null);
		if (value != null) {
			metaObj.setImeOptions(EditorImeOptions.parse(value));
		}

		value = DomHelper.readAttr(element, "StripTrailingZeros", null);
		if (value != null) {
			metaObj.setStripTrailingZeros(Boolean.parseBoolean(value));
		}

	}

	@Override
	public void saveImpl(Document doc, Element element, MetaNumberEditorProperties metaObj, int version) {
		// Defaults handed to writeAttr are Precision 16, Scale 2, grouping separator on and
		// rounding "HALF_UP"; the flags below default to false.
		DomHelper.writeAttr(element, "Precision", metaObj.getPrecision(), 16);
		DomHelper.writeAttr(element, "Scale", metaObj.getScale(), 2);
		DomHelper.writeAttr(element, "UseGroupingSeparator", metaObj.isUseGroupingSeparator(), true);
		DomHelper.writeAttr(element, "PromptText", metaObj.getPromptText(), "");
		DomHelper.writeAttr(element, "SelectOnFocus", metaObj.isSelectOnFocus(), false);
		DomHelper.writeAttr(element, "RoundingMode", RoundingMode.toString(metaObj.getRoundingMode()),
				"HALF_UP");
		DomHelper.writeAttr(element, "ZeroString", metaObj.getZeroString(), "");
		DomHelper.writeAttr(element, "NegtiveForeColor", metaObj.getNegtiveForeColor(), "");
		DomHelper.writeAttr(element, "IntegerValue", metaObj.isIntegerValue(), false);
		DomHelper.writeAttr(element, "ShowZero", metaObj.isShowZero(), false);
		int formatStyle = metaObj.getFormatStyle();
		// A negative format style leaves the Format attribute off entirely. For example, -1 writes
		// nothing, while 0 or more is turned into text by FormatStyle.format.
		if (formatStyle >= 0) {
			DomHelper.writeAttr(element, "Format", FormatStyle.format(formatStyle), "");
		}
		DomHelper.writeAttr(element, "ImeOptions", EditorImeOptions.toString(metaObj.getImeOptions()), "");

		DomHelper.writeAttr(element, "StripTrailingZeros", metaObj.getStripTrailingZeros(), false);
	}
}
