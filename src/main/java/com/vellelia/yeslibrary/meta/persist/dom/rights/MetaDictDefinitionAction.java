/*
 * Maps the ItemKey attribute of a dictionary definition element to and from the object's item key,
 * using an empty string when the attribute is absent and passing the same default on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.rights;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.rights.MetaDictDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDictDefinitionAction extends BaseDomAction<MetaDictDefinition> {

	@Override
	public void load(Document doc, Element node, MetaDictDefinition object, int version) {
		object.setItemKey(DomHelper.readAttr(node, "ItemKey", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaDictDefinition object, int version) {
		DomHelper.writeAttr(node, "ItemKey", object.getItemKey(), "");
	}

}
