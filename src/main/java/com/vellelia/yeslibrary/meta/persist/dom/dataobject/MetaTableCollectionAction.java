/*
 * Hooks the table collection type into the DOM action scheme. Its load and save leave both the
 * element and the collection untouched, so no attributes are handled at this level.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableCollectionAction extends BaseDomAction<MetaTableCollection> {
	@Override
	public void load(Document doc, Element ele, MetaTableCollection obj, int version) {

	}

	@Override
	public void save(Document doc, Element ele, MetaTableCollection obj, int version) {

	}

}
