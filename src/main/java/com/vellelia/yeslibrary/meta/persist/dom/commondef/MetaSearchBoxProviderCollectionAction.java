/*
 * Registers a DOM action for MetaSearchBoxProviderCollection whose load and save are empty; the
 * collection element itself contributes no attributes or content through this action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.commondef.MetaSearchBoxProviderCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSearchBoxProviderCollectionAction extends BaseDomAction<MetaSearchBoxProviderCollection>{

	@Override
	public void load(Document doc, Element node, MetaSearchBoxProviderCollection obj, int version) {

	}

	@Override
	public void save(Document doc, Element node, MetaSearchBoxProviderCollection obj, int version) {

	}

}
