/*
 * Maps a date picker's format, date-only flag, edit type and prompt text between XML attributes
 * and a MetaDatePickerProperties object, setting only the fields whose attributes are present on
 * load.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDatePickerProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDatePickerPropertiesAction extends DomPropertiesAction<MetaDatePickerProperties> {

	@Override
	public void loadImpl(Document document, Element node, MetaDatePickerProperties obj, int version) {

		String s;
		s = DomHelper.readAttr(node, "Format", null);
		if (s != null) {
			// The XML attribute is named Format while the object field is DateFormat, and saveImpl
			// writes it back under Format, so renaming either side breaks the round trip.
			obj.setDateFormat(s);
		}
		s = DomHelper.readAttr(node, "OnlyDate", null);
		if (s != null) {
			obj.setOnlyDate(Boolean.parseBoolean(s));
		}
		s = DomHelper.readAttr(node, "EditType", null);
		if (s != null) {
			// EditType uses SelectEditType just as the select controls do, and it is saved through
			// format with a "Pop" default.
			obj.setEditType(SelectEditType.parse(s));
		}
		s = DomHelper.readAttr(node, "PromptText", null);
		if (s != null) {
			obj.setPromptText(s);
		}
	}

	@Override
	public void saveImpl(Document document, Element node, MetaDatePickerProperties obj, int version) {

		// Format alone is written through writeAttrCaseSensitive, while the other three attributes
		// use writeAttr.
		DomHelper.writeAttrCaseSensitive(node, "Format", obj.getDateFormat(), "");
		DomHelper.writeAttr(node, "OnlyDate", obj.isOnlyDate(), false);
		DomHelper.writeAttr(node, "EditType", SelectEditType.format(obj.getEditType()), "Pop");
		DomHelper.writeAttr(node, "PromptText", obj.getPromptText(), "");
	}
}
