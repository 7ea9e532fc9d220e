/*
 * Extends the common component mapping for color pickers with one attribute, InitColor, which is
 * handled after the base class's attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaColorPicker;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaColorPickerAction extends MetaComponentAction<MetaColorPicker> {

	@Override
	public void load(Document document, Element element, MetaColorPicker meta, int version) {
		super.load(document, element, meta, version);
		// The empty-string fallback matches the default used in save, so a picker with no initial
		// color stays empty across a load and save.
		meta.setInitColor(DomHelper.readAttr(element, "InitColor", ""));
	}

	@Override
	public void save(Document document, Element element, MetaColorPicker meta, int version) {
		super.save(document, element, meta, version);
		DomHelper.writeAttr(element, "InitColor", meta.getInitColor(), "");
	}

}
