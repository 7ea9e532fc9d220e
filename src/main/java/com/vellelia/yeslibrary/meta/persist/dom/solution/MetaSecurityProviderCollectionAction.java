/*
 * Action for security provider collection elements. Its load and save bodies are empty, so calling
 * either leaves the element and the MetaSecurityProviderCollection exactly as they were.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.dataobject.MetaSecurityProviderCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSecurityProviderCollectionAction extends BaseDomAction<MetaSecurityProviderCollection> {
	public MetaSecurityProviderCollectionAction() {
	}

	public void load(Document document, Element element, MetaSecurityProviderCollection metaObject, int version) {

	}

	public void save(Document document, Element element, MetaSecurityProviderCollection metaObject, int version) {

	}
}
