/*
 * load and save have empty bodies, so a MetaMidProcessFlowCollection element has no attributes
 * handled by this action and its object is not modified here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaMidProcessFlowCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMidProcessFlowCollectionAction extends BaseDomAction<MetaMidProcessFlowCollection> {

	@Override
	public void load(Document document, Element element, MetaMidProcessFlowCollection t, int version) {
		
	}

	@Override
	public void save(Document document, Element element, MetaMidProcessFlowCollection t, int version) {
		
	}

}
