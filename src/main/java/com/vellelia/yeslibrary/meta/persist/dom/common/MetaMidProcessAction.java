/*
 * Maps a mid-process step's Description, Impl and Time attributes to a MetaMidProcess and back.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaMidProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMidProcessAction extends BaseDomAction<MetaMidProcess> {

	@Override
	public void load(Document document, Element element, MetaMidProcess t, int version) {
		t.setDescription(DomHelper.readAttr(element, "Description", ""));
        t.setImpl(DomHelper.readAttr(element, "Impl", ""));
        // Time falls back to Post rather than empty text, and save passes the same Post fallback.
        // If that default changes, both sides must change together to stay paired.
        t.setTime(DomHelper.readAttr(element, "Time", "Post"));
	}

	@Override
	public void save(Document document, Element element, MetaMidProcess t, int version) {
		DomHelper.writeAttr(element, "Description", t.getDescription(), "");
		DomHelper.writeAttr(element, "Impl", t.getImpl(), "");
		DomHelper.writeAttr(element, "Time", t.getTime(), "Post");
	}

}
