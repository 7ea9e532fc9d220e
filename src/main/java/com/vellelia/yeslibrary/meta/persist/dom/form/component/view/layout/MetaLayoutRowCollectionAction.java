/*
 * Gives a row collection empty load and save methods, so nothing is read into or written from the
 * MetaLayoutRowCollection through this action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutRowCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayoutRowCollectionAction extends BaseDomAction<MetaLayoutRowCollection> {

	@Override
	public void load(Document document, Element element, MetaLayoutRowCollection metaObject, int version) {

	}

	@Override
	public void save(Document document, Element element, MetaLayoutRowCollection metaObject, int version) {

	}
}
