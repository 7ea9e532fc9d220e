/*
 * Loads dictionary properties the same way as MetaDictPropertiesAction, then forces the dynamic
 * flag on; saving is inherited unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDynamicDictPropertiesAction extends MetaDictPropertiesAction {

	@Override
	public void loadImpl(Document domDocument, Element node, MetaDictProperties obj, int version) {
		// The parent load must run first, because otherwise an IsDynamic="false" attribute would
		// overwrite the forced true.
		super.loadImpl(domDocument, node, obj, version);
		obj.setDynamic(true);
	}
}
