/*
 * Persistence action for MetaGridDesignerPropCollection whose load and save both do nothing, so
 * the collection element's attributes are neither read into the object nor written from it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaGridDesignerPropCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridDesignerPropCollectionAction extends BaseDomAction<MetaGridDesignerPropCollection> {

	@Override
	public void load(Document domDocument, Element node, MetaGridDesignerPropCollection obj, int version) {

	}

	@Override
	public void save(Document domDocument, Element node, MetaGridDesignerPropCollection obj, int version) {

	}
}
