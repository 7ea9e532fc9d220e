/*
 * Handles the event definition collection element; its load and save read and write no attributes,
 * so the element itself holds no values for the meta object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.mobiledef.MetaEventDefCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEventDefCollectionAction extends BaseDomAction<MetaEventDefCollection> {
	@Override
	public void load(Document domDocument, Element element, MetaEventDefCollection obj, int version) {

	}

	@Override
	public void save(Document domDocument, Element element, MetaEventDefCollection obj, int version) {

	}
}
