/*
 * Grid designer properties carry no attributes of their own: loadImpl and saveImpl are empty, so
 * the properties element is neither read nor changed.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaGridDesignerProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridDesignerPropertiesAction extends DomPropertiesAction<MetaGridDesignerProperties> {

	@Override
	public void loadImpl(Document domDocument, Element node, MetaGridDesignerProperties obj,
			int version) {
	}

	@Override
	public void saveImpl(Document domDocument, Element node, MetaGridDesignerProperties obj,
			int version) {
	}

}
