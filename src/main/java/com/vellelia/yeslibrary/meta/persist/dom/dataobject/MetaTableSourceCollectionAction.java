/*
 * Binds the table source collection type into the DOM action scheme. Its load and save have empty
 * bodies, so the collection element carries no attributes handled by this class.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaTableSourceCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableSourceCollectionAction extends BaseDomAction<MetaTableSourceCollection> {
	@Override
	public void load(Document doc, Element ele, MetaTableSourceCollection obj, int version) {

	}

	@Override
	public void save(Document doc, Element ele, MetaTableSourceCollection obj, int version) {

	}

}
