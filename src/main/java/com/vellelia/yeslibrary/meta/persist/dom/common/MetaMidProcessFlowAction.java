/*
 * Maps a mid-process flow element's single Service attribute to a MetaMidProcessFlow and back,
 * with an empty-string fallback. save is declared before load, which has no effect.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaMidProcessFlow;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMidProcessFlowAction extends BaseDomAction<MetaMidProcessFlow> {

	@Override
	public void save(Document document, Element element, MetaMidProcessFlow t, int version) {
		DomHelper.writeAttr(element, "Service", t.getService(), "");
	}

	@Override
	public void load(Document document, Element element, MetaMidProcessFlow t, int version) {
		t.setService(DomHelper.readAttr(element, "Service", ""));
	}

}
