/*
 * Binds the status trigger collection type into the DOM action scheme. Its load and save bodies do
 * nothing, so no attributes of the collection element are read or written here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaStatusTriggerCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStatusTriggerCollectionAction extends BaseDomAction<MetaStatusTriggerCollection> {
	@Override
	public void load(Document doc, Element ele, MetaStatusTriggerCollection obj, int version) {

	}

	@Override
	public void save(Document doc, Element ele, MetaStatusTriggerCollection obj, int version) {

	}

}
