/*
 * Handles the background task collection element; load and save read and write no attributes, so
 * the collection element itself carries no values into or out of the meta object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.meta.mobiledef.MetaBackgroundTaskCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBackgroundTaskCollectionAction extends BaseDomAction<MetaBackgroundTaskCollection> {
	@Override
	public void load(Document domDocument, Element element, MetaBackgroundTaskCollection obj, int version) {
		
	}

	@Override
	public void save(Document domDocument, Element element, MetaBackgroundTaskCollection obj, int version) {
		
	}
}
