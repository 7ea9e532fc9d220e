/*
 * Stores a number info editor's edit format and IME options in the Format and ImeOptions
 * attributes. Loading keeps the current value when an attribute is missing, and saving writes both
 * with an empty-string default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.EditorImeOptions;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaNumberInfoEditorProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNumberInfoEditorPropertiesAction extends DomPropertiesAction<MetaNumberInfoEditorProperties> {
	@Override
	public void loadImpl(Document doc, Element element, MetaNumberInfoEditorProperties metaObj, int version) {
		String value = DomHelper.readAttr(element, "Format", null);
		if (value != null) {
			// The Format text is kept as given in the edit format, not parsed into a style as the
			// number editor's action does.
			metaObj.setEditFormat(value);
		}

		value = DomHelper.readAttr(element, "ImeOptions", null);
		if (value != null) {
			metaObj.setImeOptions(EditorImeOptions.parse(value));
		}
	}

	@Override
	public void saveImpl(Document doc, Element element, MetaNumberInfoEditorProperties metaObj, int version) {
		DomHelper.writeAttr(element, "Format", metaObj.getEditFormat(), "");
		DomHelper.writeAttr(element, "ImeOptions", EditorImeOptions.toString(metaObj.getImeOptions()), "");
	}
}
