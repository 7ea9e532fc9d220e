/*
 * Registers MetaOptPerm with the DOM persistence layer via BaseDomAction. Load and save have empty
 * bodies, so the element's attributes are left untouched.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm;

import com.vellelia.yeslibrary.meta.bpm.process.perm.MetaOptPerm;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaOptPermAction extends BaseDomAction<MetaOptPerm> {
	@Override
	public void load(Document document, Element element, MetaOptPerm obj, int version) {

	}

	@Override
	public void save(Document document, Element element, MetaOptPerm obj, int version) {

	}

}
