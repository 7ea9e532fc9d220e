/*
 * Binds MetaEnablePerm to the DOM persistence layer through BaseDomAction. Both load and save have
 * empty bodies, so no attributes of its element are read or written here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm;

import com.vellelia.yeslibrary.meta.bpm.process.perm.MetaEnablePerm;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEnablePermAction extends BaseDomAction<MetaEnablePerm> {
	@Override
	public void load(Document document, Element element, MetaEnablePerm obj, int version) {

	}

	@Override
	public void save(Document document, Element element, MetaEnablePerm obj, int version) {

	}

}
