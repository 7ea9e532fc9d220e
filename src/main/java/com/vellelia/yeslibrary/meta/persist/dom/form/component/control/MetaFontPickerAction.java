/*
 * Extends the shared component load and save with the font picker's initial font name and size
 * attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaFontPicker;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFontPickerAction extends MetaComponentAction<MetaFontPicker> {

	@Override
	public void load(Document document, Element element, MetaFontPicker component, int xmlVersion) {
		// Base component attributes are handled first, then the two font attributes. A missing
		// InitFontName loads as Arial, and a missing InitFontSize loads as 12.
		super.load(document, element, component, xmlVersion);
		component.setInitFontName(DomHelper.readAttr(element, "InitFontName", "Arial"));
		component.setInitFontSize(DomHelper.readAttr(element, "InitFontSize", 12));
	}
	
	@Override
	public void save(Document document, Element element, MetaFontPicker component, int xmlVersion) {
		super.save(document, element, component, xmlVersion);
		// Save uses the same Arial and 12 defaults as load, so the two stay symmetric.
		DomHelper.writeAttr(element, "InitFontName", component.getInitFontName(), "Arial");
		DomHelper.writeAttr(element, "InitFontSize", component.getInitFontSize(), 12);
	}
}
