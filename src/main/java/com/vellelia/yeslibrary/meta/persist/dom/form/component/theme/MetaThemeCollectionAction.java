/*
 * Reads and writes a single attribute, Default, which holds the theme collection's default theme
 * as a string with an empty-string default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.theme;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.theme.MetaThemeCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaThemeCollectionAction extends BaseDomAction<MetaThemeCollection> {
	@Override
	public void load(Document document, Element element, MetaThemeCollection metaObject, int version) {
		// Only the Default text is copied here; the collection's member themes are not read by
		// this method.
		metaObject.setDefaultTheme(DomHelper.readAttr(element, "Default", ""));
	}

	@Override
	public void save(Document document, Element element, MetaThemeCollection metaObject, int version) {
		DomHelper.writeAttr(element, "Default", metaObject.getDefaultTheme(), "");
	}

}
