/*
 * Extends the text editor's attribute handling with the password editor's SafeInput and
 * ShowSwitchIcon flags.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaPasswordEditorProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPasswordEditorPropertiesAction extends MetaTextEditorPropertiesAction<MetaPasswordEditorProperties> {
	@Override
	public void loadImpl(Document doc, Element element, MetaPasswordEditorProperties metaObj, int version) {
		// The parent action handles the text editor attributes first, so the same element carries
		// both sets; without this call they would not be loaded.
		super.loadImpl(doc, element, metaObj, version);

		// Any text but "true", in any letter case, sets the flag false.
		String value = DomHelper.readAttr(element, "SafeInput", null);
		if (value != null) {
			metaObj.setSafeInput(Boolean.parseBoolean(value));
		}

		value = DomHelper.readAttr(element, "ShowSwitchIcon", null);
		if (value != null) {
			metaObj.setShowSwitchIcon(Boolean.parseBoolean(value));
		}

	}

	@Override
	public void saveImpl(Document doc, Element element, MetaPasswordEditorProperties metaObj, int version) {
		super.saveImpl(doc, element, metaObj, version);
		DomHelper.writeAttr(element, "SafeInput", metaObj.isSafeInput(), false);
		// ShowSwitchIcon is given true as its writeAttr default, and SafeInput false.
		DomHelper.writeAttr(element, "ShowSwitchIcon", metaObj.isShowSwitchIcon(), true);
	}
}
