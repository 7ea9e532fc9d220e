/*
 * Registers a DOM action for the operation bar whose load and save have empty bodies, so no
 * attribute of the element is read into the object or written from it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.meta.form.component.bar.MetaOperationBar;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaOperationBarAction extends BaseDomAction<MetaOperationBar>{

	@Override
	public void load(Document doc, Element ele, MetaOperationBar obj, int formatVersion) {
		
	}

	@Override
	public void save(Document doc, Element ele, MetaOperationBar obj, int formatVersion) {
		
	}

}
