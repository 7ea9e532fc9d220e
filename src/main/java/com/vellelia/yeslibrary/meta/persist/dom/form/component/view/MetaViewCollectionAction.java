/*
 * Gives a view collection empty load and save methods, so this action reads and writes no
 * attribute of the collection element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view;

import com.vellelia.yeslibrary.meta.form.component.view.MetaViewCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaViewCollectionAction extends BaseDomAction<MetaViewCollection> {
	@Override
	public void load(Document document, Element element, MetaViewCollection metaObject, int version) {}

	@Override
	public void save(Document document, Element element, MetaViewCollection metaObject, int version) {}
}
