/*
 * Maps the FormKey attribute of a form definition element to and from the object's form key, using
 * an empty string when the attribute is absent and passing the same default on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.rights;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.rights.MetaFormDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFormDefinitionAction extends BaseDomAction<MetaFormDefinition> {

	@Override
	public void load(Document doc, Element node, MetaFormDefinition object, int version) {
		object.setFormKey(DomHelper.readAttr(node, "FormKey", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaFormDefinition object, int version) {
		DomHelper.writeAttr(node, "FormKey", object.getFormKey(), "");
	}

}
