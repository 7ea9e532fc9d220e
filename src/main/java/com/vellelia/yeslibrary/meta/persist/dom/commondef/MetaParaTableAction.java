/*
 * Registers a DOM action for MetaParaTable whose load and save are empty, so nothing of the object
 * itself is read or written here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.meta.commondef.MetaParaTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaParaTableAction extends BaseDomAction<MetaParaTable>{

	@Override
	public void load(Document doc, Element node, MetaParaTable obj, int version) {
		
	}

	@Override
	public void save(Document doc, Element node, MetaParaTable obj, int version) {
	}

}
