/*
 * Action for an event handler collection element. Its load and save are both empty, so no
 * attribute of the node is read into or written from a MetaEventHandlerCollection.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.meta.form.MetaEventHandlerCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEventHandlerCollectionAction extends BaseDomAction<MetaEventHandlerCollection> {

	@Override
	public void load(Document doc, Element node, MetaEventHandlerCollection obj, int version) {
	}

	@Override
	public void save(Document doc, Element node, MetaEventHandlerCollection obj, int version) {
	}

}
