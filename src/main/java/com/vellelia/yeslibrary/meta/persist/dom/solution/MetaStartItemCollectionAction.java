/*
 * Action for start item collection elements. Both load and save have empty bodies, so this class
 * touches neither the element nor the MetaStartItemCollection.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaStartItemCollection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStartItemCollectionAction extends BaseDomAction<MetaStartItemCollection> {
	public MetaStartItemCollectionAction() {
	}

	public void load(Document document, Element element, MetaStartItemCollection metaObject, int version) {

	}

	public void save(Document document, Element element, MetaStartItemCollection metaObject, int version) {

	}
}
