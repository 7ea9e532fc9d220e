/*
 * Reads and writes a component view's Key attribute, with an empty-string default, as the only
 * field it persists.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaComponentViewAction extends BaseDomAction<MetaComponentView> {

	@Override
	public void load(Document document, Element element, MetaComponentView metaObject, int version) {
		// Key is the only attribute copied, and any other attribute on the element is left unread
		// by this action.
		metaObject.setKey(DomHelper.readAttr(element, "Key", ""));
	}

	@Override
	public void save(Document document, Element element, MetaComponentView metaObject, int version) {
		DomHelper.writeAttr(element, "Key", metaObject.getKey(), "");
	}

}
