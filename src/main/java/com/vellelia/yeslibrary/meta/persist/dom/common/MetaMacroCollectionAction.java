/*
 * Both methods are empty, so this action reads and writes nothing for a MetaMacroCollection
 * element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaMacroCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMacroCollectionAction extends BaseDomAction<MetaMacroCollection> {

	@Override
	public void load(Document document, Element element, MetaMacroCollection t, int version) {

	}

	@Override
	public void save(Document document, Element element, MetaMacroCollection t, int version) {

	}

}
