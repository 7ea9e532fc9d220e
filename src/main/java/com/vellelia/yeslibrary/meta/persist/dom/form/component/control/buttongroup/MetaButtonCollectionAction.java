/*
 * Reads and writes nothing for a button collection: load and save leave both the DOM element and
 * the meta object unchanged, so none of the collection's attributes appear here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.buttongroup;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaButtonCollectionAction extends BaseDomAction<AbstractMetaObject> {

	@Override
	public void load(Document document, Element ele, AbstractMetaObject collection, int formVersion) {

	}

	@Override
	public void save(Document document, Element ele, AbstractMetaObject collection, int formVersion) {

	}

}
