/*
 * Moves a security provider's key and provider between DOM attributes and the meta object. load
 * reads them and save writes them back, with empty-string defaults both ways.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaSecurityProvider;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSecurityProviderAction extends BaseDomAction<MetaSecurityProvider> {
	public MetaSecurityProviderAction() {
	}

	public void load(Document document, Element element, MetaSecurityProvider metaObject, int version) {
		// The object's key is stored under the attribute name Verb, not Key. load and save must
		// keep using that same name.
		metaObject.setKey(DomHelper.readAttr(element, "Verb", ""));
		metaObject.setProvider(DomHelper.readAttr(element, "Provider", ""));
	}

	public void save(Document document, Element element, MetaSecurityProvider metaObject, int version) {
		DomHelper.writeAttr(element, "Verb", metaObject.getKey(), "");
		DomHelper.writeAttr(element, "Provider", metaObject.getProvider(), "");
	}
}
