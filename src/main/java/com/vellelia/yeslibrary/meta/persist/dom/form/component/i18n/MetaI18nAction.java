/*
 * Mapping action for an i18n component. Its load and save both leave the element and the meta
 * object unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.i18n;

import com.vellelia.yeslibrary.meta.form.component.i18n.MetaI18n;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaI18nAction extends BaseDomAction<MetaI18n> {
	
	@Override
	public void load(Document doc, Element ele, MetaI18n meta, int version) {
	}
	
	@Override
	public void save(Document doc, Element ele, MetaI18n meta, int version) {
	}
	
}
