/*
 * Reuses MetaDictPropertiesAction's loading and then sets the CompDict flag to true; saving is
 * inherited unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCompDictPropertiesAction extends MetaDictPropertiesAction {

	@Override
	public void loadImpl(Document document, Element node, MetaDictProperties obj, int version) {
		super.loadImpl(document, node, obj, version);
		// This is set after the super call, so the flag ends up true whatever the inherited load
		// did.
		obj.setCompDict(true);
	}
}
