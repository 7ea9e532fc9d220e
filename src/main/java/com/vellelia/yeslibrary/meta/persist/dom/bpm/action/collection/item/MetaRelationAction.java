/*
 * Defines empty load and save hooks for MetaRelation, so the element and the object are left
 * untouched in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaRelation;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationAction extends BaseDomAction<MetaRelation> {

	@Override
	public void load(Document domDocument, Element node, MetaRelation obj, int version) {
	}

	@Override
	public void save(Document domDocument, Element node, MetaRelation obj, int version) {
	}
}
