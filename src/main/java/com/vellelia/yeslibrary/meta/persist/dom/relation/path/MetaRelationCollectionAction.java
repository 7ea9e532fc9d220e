/*
 * Action for the relation collection element; load and save are both empty.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path;

import com.vellelia.yeslibrary.meta.path.MetaRelationCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationCollectionAction extends BaseDomAction<MetaRelationCollection> {

	/**
	 * Leaves obj unchanged, so no attribute of the collection element is read into the object or
	 * written from it here.
	 */
	@Override
	public void load(Document node, Element element, MetaRelationCollection obj, int version) {
		
	}

	@Override
	public void save(Document node, Element element, MetaRelationCollection obj, int version) {
		
	}

}
