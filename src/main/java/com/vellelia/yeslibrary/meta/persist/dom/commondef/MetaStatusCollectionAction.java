/*
 * Registers the DOM action used for StatusCollection elements, typed on AbstractMetaObject, whose
 * load and save are empty so nothing is read or written for the collection element itself.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStatusCollectionAction extends BaseDomAction<AbstractMetaObject>{

	@Override
	public void load(Document doc, Element node, AbstractMetaObject obj, int version) {
		
	}

	@Override
	public void save(Document doc, Element node, AbstractMetaObject obj, int version) {
		
	}
	
}
