/*
 * Copies a column binding element's Key and DefaultFormulaValue attributes to and from a
 * MetaColumnBinding. Both use empty text as the default in load and in save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaColumnBinding;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaColumnBindingAction extends BaseDomAction<MetaColumnBinding> {

	@Override
	public void load(Document doc, Element node, MetaColumnBinding obj, int version) {
		obj.setKey(DomHelper.readAttr(node, "Key", ""));
		obj.setDefaultFormulaValue(DomHelper.readAttr(node, "DefaultFormulaValue", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaColumnBinding obj, int version) {
		DomHelper.writeAttr(node, "Key", obj.getKey(), "");
		DomHelper.writeAttr(node, "DefaultFormulaValue", obj.getDefaultFormulaValue(), "");
	}

}
