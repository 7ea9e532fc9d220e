/*
 * Handler registered under "RelateDataMapColletion". Both methods leave the element and the
 * MetaRelateDataMapCollection unchanged, so no attributes of that element are read or written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.meta.datamap.relatedatamap.MetaRelateDataMapCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelateDataMapCollectionAction extends BaseDomAction<MetaRelateDataMapCollection> {
	@Override
	public void load(Document doc, Element parentEle, MetaRelateDataMapCollection metaObject, int version) {

	}

	@Override
	public void save(Document doc, Element parentEle, MetaRelateDataMapCollection metaObject, int version) {

	}
}
