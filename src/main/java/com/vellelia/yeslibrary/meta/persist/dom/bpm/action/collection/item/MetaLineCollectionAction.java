/*
 * Supplies load and save hooks for MetaLineCollection whose bodies are empty, so calling either
 * leaves both the DOM element and the object unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaLineCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLineCollectionAction extends BaseDomAction<MetaLineCollection>{
	@Override
	public void load(Document domDocument, Element node, MetaLineCollection obj, int version) {

	}

	@Override
	public void save(Document domDocument, Element node, MetaLineCollection obj, int version) {

	}

}
