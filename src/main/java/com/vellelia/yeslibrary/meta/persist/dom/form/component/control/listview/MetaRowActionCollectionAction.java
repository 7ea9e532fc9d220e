/*
 * Reads and writes nothing for a row action collection: load and save leave both the element and
 * the collection object unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRowActionCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRowActionCollectionAction extends BaseDomAction<MetaRowActionCollection> {

	@Override
	public void load(Document document, Element ele, MetaRowActionCollection component, int formVersion) {

	}

	@Override
	public void save(Document document, Element ele, MetaRowActionCollection component, int formVersion) {
	}
}
