/*
 * Neither method has a body, so nothing of a MetaExtendCollection element is read or written by
 * this action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaExtendCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtendCollectionAction extends BaseDomAction<MetaExtendCollection>{

	@Override
	public void load(Document document, Element element, MetaExtendCollection t, int version) {
		
	}

	@Override
	public void save(Document document, Element element, MetaExtendCollection t, int version) {
		
	}

}
