/*
 * Serves as the DOM action for the SecurityFilter element. Both load and save leave the element
 * and the object untouched, so the proxy is read and written only through MetaRelationProxyAction.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSecurityFilterAction extends BaseDomAction<MetaSecurityFilter> {

	public MetaSecurityFilterAction() {

	}

	@Override
	public void load(Document doc, Element ele, MetaSecurityFilter obj, int ts) {

	}

	@Override
	public void save(Document doc, Element ele, MetaSecurityFilter obj, int ts) {

	}

}
