/*
 * Maps a MetaBPM to and from its DOM element using only the InitDate attribute; load and save pass
 * the same empty-string default, so a saved value loads back unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.total.MetaBPM;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMAction extends BaseDomAction<MetaBPM> {
	
	@Override
	public void load(Document domDocument, Element domEle, MetaBPM object, int version) {
		object.setInitDate(DomHelper.readAttr(domEle, "InitDate", ""));
	}
	
	@Override
	public void save(Document domDocument, Element domEle, MetaBPM object, int version) {
		// Uses the same default as load, which keeps the pair symmetric.
		DomHelper.writeAttr(domEle, "InitDate", object.getInitDate(), "");
	}
}
