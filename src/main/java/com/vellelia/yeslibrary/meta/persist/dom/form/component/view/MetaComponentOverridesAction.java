/*
 * Handles component overrides by passing both load and save straight to
 * MetaBaseComponentOverridesAction, so its attributes and defaults are exactly those of the base
 * class.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view;

import com.vellelia.yeslibrary.meta.form.component.view.overrides.MetaBaseComponentOverrides;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaComponentOverridesAction extends MetaBaseComponentOverridesAction {

	@Override
	public void load(Document document, Element element, MetaBaseComponentOverrides metaObject, int version) {
		// Nothing is read beyond BackColor, ForeColor and FontSize from the base class.
		super.load(document, element, metaObject, version);
	}

	@Override
	public void save(Document document, Element element, MetaBaseComponentOverrides metaObject, int version) {
		super.save(document, element, metaObject, version);
	}

}
