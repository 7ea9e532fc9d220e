/*
 * Gives a column collection empty load and save methods, so nothing is read into or written from
 * the MetaLayoutColumnCollection through this action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutColumnCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayoutColumnCollectionAction extends BaseDomAction<MetaLayoutColumnCollection> {
	@Override
	public void load(Document document, Element element, MetaLayoutColumnCollection metaObject, int version) {

	}

	@Override
	public void save(Document document, Element element, MetaLayoutColumnCollection metaObject, int version) {

	}
}
