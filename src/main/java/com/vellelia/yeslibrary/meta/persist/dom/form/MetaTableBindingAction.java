/*
 * Copies a MetaTableBinding's single Key attribute between the element and the object. The empty
 * string is the default for both the read in load and the write in save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaTableBinding;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableBindingAction extends BaseDomAction<MetaTableBinding> {

	@Override
	public void load(Document doc, Element domElement, MetaTableBinding object, int version) {
		object.setKey(DomHelper.readAttr(domElement, "Key", ""));
	}

	@Override
	public void save(Document doc, Element domElement, MetaTableBinding object, int version) {
		DomHelper.writeAttr(domElement, "Key", object.getKey(), "");
	}
}
