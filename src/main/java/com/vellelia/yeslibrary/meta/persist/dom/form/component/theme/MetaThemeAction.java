/*
 * Reads and writes the five string attributes of a theme element (Key, Caption, Media, Rule and
 * CSSFile), each with an empty-string default. Load and save use the same names and defaults in
 * the same order, so a theme passes through them with matching values.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.theme;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.theme.MetaTheme;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaThemeAction extends BaseDomAction<MetaTheme> {
	@Override
	public void load(Document document, Element element, MetaTheme metaObject, int version) {
		metaObject.setKey(DomHelper.readAttr(element, "Key", ""));
		metaObject.setCaption(DomHelper.readAttr(element, "Caption", ""));
		metaObject.setMedia(DomHelper.readAttr(element, "Media", ""));
		metaObject.setRule(DomHelper.readAttr(element, "Rule", ""));
		// The XML attribute is spelled CSSFile while the model accessors are setCssFile and
		// getCssFile, and load and save must both use the CSSFile spelling.
		metaObject.setCssFile(DomHelper.readAttr(element, "CSSFile", ""));
	}

	@Override
	public void save(Document document, Element element, MetaTheme metaObject, int version) {
		DomHelper.writeAttr(element, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(element, "Caption", metaObject.getCaption(), "");
		DomHelper.writeAttr(element, "Media", metaObject.getMedia(), "");
		DomHelper.writeAttr(element, "Rule", metaObject.getRule(), "");
		DomHelper.writeAttr(element, "CSSFile", metaObject.getCssFile(), "");
	}

}
