/*
 * Reads and writes nothing for a list-view column collection: both load and save leave the element
 * and the collection object unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewColumnCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaListViewColumnCollectionAction extends BaseDomAction<MetaListViewColumnCollection> {

	@Override
	public void load(Document document, Element ele, MetaListViewColumnCollection collection, int formVersion) {
	}

	@Override
	public void save(Document document, Element ele, MetaListViewColumnCollection collection, int formVersion) {

	}

}
