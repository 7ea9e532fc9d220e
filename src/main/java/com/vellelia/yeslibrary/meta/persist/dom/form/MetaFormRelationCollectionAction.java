/*
 * Serves MetaFormRelationCollection in the same load/save scheme as the other actions. Both
 * methods leave the element and the object unchanged, so this action writes no attributes on the
 * collection's own element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaFormRelationCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFormRelationCollectionAction extends BaseDomAction<MetaFormRelationCollection> {

	@Override
	public void load(Document doc, Element domElement, MetaFormRelationCollection object, int version) {
	}

	@Override
	public void save(Document doc, Element domElement, MetaFormRelationCollection object, int version) {
	}
}
