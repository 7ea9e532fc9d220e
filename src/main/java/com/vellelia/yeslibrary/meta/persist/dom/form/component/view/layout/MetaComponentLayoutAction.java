/*
 * Generic base for component layouts: it reads and writes only the Key attribute for any
 * MetaComponentLayout subtype T. Subclasses such as MetaFluidTableLayoutAction call super first
 * and then handle their own attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaComponentLayoutAction<T extends MetaComponentLayout> extends BaseDomAction<T> {
	@Override
	public void load(Document document, Element element, T metaObject, int version) {
		metaObject.setKey(DomHelper.readAttr(element, "Key", ""));
	}

	@Override
	public void save(Document document, Element element, T metaObject, int version) {
		DomHelper.writeAttr(element, "Key", metaObject.getKey(), "");
	}
}
