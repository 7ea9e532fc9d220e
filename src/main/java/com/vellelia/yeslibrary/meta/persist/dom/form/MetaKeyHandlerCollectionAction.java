/*
 * Serves MetaKeyHandlerCollection in the common load/save scheme. Both methods leave the element
 * and the object unchanged, so this action writes no attributes on the collection element itself.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaKeyHandlerCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaKeyHandlerCollectionAction extends BaseDomAction<MetaKeyHandlerCollection> {

	@Override
	public void load(Document doc, Element domElement, MetaKeyHandlerCollection object, int version) {
	}

	@Override
	public void save(Document doc, Element domElement, MetaKeyHandlerCollection object, int version) {
	}
}
