/*
 * Provides empty load and save hooks for MetaRelationNodeCollection. Neither method reads or
 * writes anything on the DOM element or the collection object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaRelationNodeCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNodeCollectionAction extends BaseDomAction<MetaRelationNodeCollection> {

	@Override
	public void load(Document domDocument, Element node, MetaRelationNodeCollection obj, int version) {
	}

	@Override
	public void save(Document domDocument, Element node, MetaRelationNodeCollection obj, int version) {

	}

}
