/*
 * Loads and saves a MetaUICheckRule. After MetaBaseScriptAction handles its part, Description,
 * ErrorInfo and StringID are read or written as attributes. Each defaults to the empty string in
 * both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRule;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaUICheckRuleAction extends MetaBaseScriptAction<MetaUICheckRule> {

	@Override
	public void load(Document doc, Element domElement, MetaUICheckRule object, int version) {
		super.load(doc, domElement, object, version);
		
		object.setDescription(DomHelper.readAttr(domElement, "Description", ""));
		object.setErrorInfo(DomHelper.readAttr(domElement, "ErrorInfo", ""));
		object.setStringID(DomHelper.readAttr(domElement, "StringID", ""));
	}

	@Override
	public void save(Document doc, Element domElement, MetaUICheckRule object, int version) {
		// Save follows the same order as load: the parent first, then the three rule attributes.
		super.save(doc, domElement, object, version);
		
		DomHelper.writeAttr(domElement, "Description", object.getDescription(), "");
		DomHelper.writeAttr(domElement, "ErrorInfo", object.getErrorInfo(), "");
		DomHelper.writeAttr(domElement, "StringID", object.getStringID(), "");
	}
}
