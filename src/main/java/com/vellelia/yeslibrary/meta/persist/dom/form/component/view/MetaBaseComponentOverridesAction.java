/*
 * Reads and writes a component's colour and font overrides: BackColor and ForeColor as strings
 * with an empty default, and FontSize as an int with default 12. MetaComponentOverridesAction
 * extends this class and reuses both methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.overrides.MetaBaseComponentOverrides;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBaseComponentOverridesAction extends BaseDomAction<MetaBaseComponentOverrides> {
	public void load(Document document, Element element, MetaBaseComponentOverrides metaObject, int version) {
		metaObject.setBackColor(DomHelper.readAttr(element, "BackColor", ""));
		metaObject.setForeColor(DomHelper.readAttr(element, "ForeColor", ""));
		// The int default 12 selects the numeric readAttr overload, and save passes the same 12,
		// so load and save agree on the font-size default.
		metaObject.setFontSize(DomHelper.readAttr(element, "FontSize", 12));
	}

	public void save(Document document, Element element, MetaBaseComponentOverrides metaObject, int version) {
		DomHelper.writeAttr(element, "BackColor", metaObject.getBackColor(), "");
		DomHelper.writeAttr(element, "ForeColor", metaObject.getForeColor(), "");
		DomHelper.writeAttr(element, "FontSize", metaObject.getFontSize(), 12);
	}

}
