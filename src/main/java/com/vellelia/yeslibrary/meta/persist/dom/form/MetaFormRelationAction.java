/*
 * Maps a MetaFormRelation to and from the attributes of one DOM element. Load copies FormKey and
 * DataObjectKey into the object, using an empty string when an attribute is missing. Save writes
 * the same two attributes back with the same empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaFormRelation;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFormRelationAction extends BaseDomAction<MetaFormRelation> {

	@Override
	public void load(Document doc, Element domElement, MetaFormRelation object, int version) {
		object.setFormKey(DomHelper.readAttr(domElement, "FormKey", ""));
		object.setDataObjectKey(DomHelper.readAttr(domElement, "DataObjectKey", ""));
	}

	@Override
	public void save(Document doc, Element domElement, MetaFormRelation object, int version) {
		DomHelper.writeAttr(domElement, "FormKey", object.getFormKey(), "");
		DomHelper.writeAttr(domElement, "DataObjectKey", object.getDataObjectKey(), "");
	}
}
