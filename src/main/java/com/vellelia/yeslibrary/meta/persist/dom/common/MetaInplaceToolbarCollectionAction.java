/*
 * load and save are both empty, so a MetaInplaceToolbarCollection element gains or loses no
 * attributes through this action, and its object is left unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaInplaceToolbarCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaInplaceToolbarCollectionAction extends BaseDomAction<MetaInplaceToolbarCollection>{

	@Override
	public void load(Document document, Element element, MetaInplaceToolbarCollection t, int version) {
		
	}

	@Override
	public void save(Document document, Element element, MetaInplaceToolbarCollection t, int version) {
		
	}

}
