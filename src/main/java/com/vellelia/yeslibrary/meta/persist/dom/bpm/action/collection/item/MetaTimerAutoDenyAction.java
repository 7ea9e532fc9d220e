/*
 * Persists an auto-deny timer as three string attributes: Key, Peroid and UserInfo. Load and save
 * share names and the empty-string default, so saving and reloading keeps the values. There is no
 * superclass call, so these three attributes are everything stored for the timer.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.timer.MetaTimerAutoDeny;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTimerAutoDenyAction extends BaseDomAction<MetaTimerAutoDeny> {

	@Override
	public void load(Document doc, Element node, MetaTimerAutoDeny attribute, int version) {
		attribute.setKey(DomHelper.readAttr(node, "Key", ""));
		attribute.setPeroid(DomHelper.readAttr(node, "Peroid", ""));
		attribute.setUserInfo(DomHelper.readAttr(node, "UserInfo", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaTimerAutoDeny attribute, int version) {
		DomHelper.writeAttr(node, "Key", attribute.getKey(), "");
		DomHelper.writeAttr(node, "Peroid", attribute.getPeroid(), "");
		DomHelper.writeAttr(node, "UserInfo", attribute.getUserInfo(), "");
	}
}
