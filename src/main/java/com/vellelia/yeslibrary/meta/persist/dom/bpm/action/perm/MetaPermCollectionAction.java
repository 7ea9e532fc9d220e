/*
 * Lets MetaPermCollection take part in DOM persistence through BaseDomAction while handling no
 * attributes. Load leaves obj unchanged and save adds nothing to the element, so the element
 * carries no attributes from this class.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm;

import com.vellelia.yeslibrary.meta.bpm.process.perm.MetaPermCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPermCollectionAction extends BaseDomAction<MetaPermCollection> {
	@Override
	public void load(Document document, Element element, MetaPermCollection obj, int version) {
		// NO attributes anyone!
	}

	@Override
	public void save(Document document, Element element, MetaPermCollection obj, int version) {
		// NO attributes anyone!
	}
}
