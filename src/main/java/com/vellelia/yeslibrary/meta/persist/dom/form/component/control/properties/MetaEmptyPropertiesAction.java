/*
 * Persistence action for MetaEmptyProperties that reads and writes nothing, so the element's
 * attributes are ignored on load and none are added on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaEmptyProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEmptyPropertiesAction extends DomPropertiesAction<MetaEmptyProperties> {

	@Override
	public void loadImpl(Document domDocument, Element node, MetaEmptyProperties obj,
			int version) {
	}

	@Override
	public void saveImpl(Document domDocument, Element node, MetaEmptyProperties obj,
			int version) {
	}

}
