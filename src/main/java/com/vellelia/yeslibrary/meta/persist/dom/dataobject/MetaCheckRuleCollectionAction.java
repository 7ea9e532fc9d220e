/*
 * Gives the element name CheckRuleCollection a handler in the data object action map; its load and
 * save return at once, reading and writing no attributes of the collection element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaCheckRuleCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCheckRuleCollectionAction extends BaseDomAction<MetaCheckRuleCollection> {

	@Override
	public void load(Document doc, Element root, MetaCheckRuleCollection collection, int version) {

	}

	@Override
	public void save(Document doc, Element root, MetaCheckRuleCollection collection, int version) {

	}
}
