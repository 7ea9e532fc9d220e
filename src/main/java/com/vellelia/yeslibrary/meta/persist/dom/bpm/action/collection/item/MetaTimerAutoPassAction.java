/*
 * Persists an auto-pass timer as three string attributes: Key, Peroid and UserInfo. Load and save
 * use the same names and the same empty-string default, so a saved element loads back unchanged.
 * There is no superclass call, so no other state of the timer is stored.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.timer.MetaTimerAutoPass;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTimerAutoPassAction extends BaseDomAction<MetaTimerAutoPass> {

	@Override
	public void load(Document doc, Element node, MetaTimerAutoPass attribute, int version) {
		attribute.setKey(DomHelper.readAttr(node, "Key", ""));
		attribute.setPeroid(DomHelper.readAttr(node, "Peroid", ""));
		attribute.setUserInfo(DomHelper.readAttr(node, "UserInfo", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaTimerAutoPass attribute, int version) {
		DomHelper.writeAttr(node, "Key", attribute.getKey(), "");
		DomHelper.writeAttr(node, "Peroid", attribute.getPeroid(), "");
		DomHelper.writeAttr(node, "UserInfo", attribute.getUserInfo(), "");
	}
}
