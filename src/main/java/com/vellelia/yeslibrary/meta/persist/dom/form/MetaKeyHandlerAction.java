/*
 * Loads and saves a MetaKeyHandler. MetaBaseScriptAction handles its inherited part first. Key and
 * Description are then read or written as attributes, with an empty-string default on both sides.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaKeyHandler;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaKeyHandlerAction extends MetaBaseScriptAction<MetaKeyHandler> {

	@Override
	public void load(Document doc, Element domElement, MetaKeyHandler object, int version) {
		// The parent runs first, so the handler's own attributes are applied after the inherited
		// part.
		super.load(doc, domElement, object, version);
		
		object.setKey(DomHelper.readAttr(domElement, "Key",""));
		object.setDescription(DomHelper.readAttr(domElement, "Description",""));
	}

	@Override
	public void save(Document doc, Element domElement, MetaKeyHandler object, int version) {
		super.save(doc, domElement, object, version);
		
		DomHelper.writeAttr(domElement, "Key", object.getKey(), "");
		DomHelper.writeAttr(domElement, "Description", object.getDescription(), "");
	}
}
