/*
 * Both methods are empty, so a MetaMigrationExtensionCollection element carries no attributes
 * through this action and the collection object is left exactly as the caller passed it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaMigrationExtensionCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMigrationExtensionCollectionAction extends BaseDomAction<MetaMigrationExtensionCollection>{

	@Override
	public void load(Document document, Element element, MetaMigrationExtensionCollection t, int version) {
		
	}

	@Override
	public void save(Document document, Element element, MetaMigrationExtensionCollection t, int version) {
		
	}

}
