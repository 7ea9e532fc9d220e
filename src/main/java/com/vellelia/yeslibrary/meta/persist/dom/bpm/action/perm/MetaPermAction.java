/*
 * Maps a MetaPerm to its XML element through the ProcessKey attribute, read on load and written on
 * save with an empty-string default. MetaNodeAction uses the same attribute name for a node's BPM
 * key.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.perm.MetaPerm;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPermAction extends BaseDomAction<MetaPerm> {
	@Override
	public void load(Document document, Element element, MetaPerm obj, int version) {

		obj.setProcessKey(DomHelper.readAttr(element, "ProcessKey", ""));

	}

	@Override
	public void save(Document document, Element element, MetaPerm obj, int version) {

		DomHelper.writeAttr(element, "ProcessKey", obj.getProcessKey(), "");

	}
}
