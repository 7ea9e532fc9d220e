/*
 * Maps a migration extension's Key and GroupFields attributes to a MetaMigrationExtension and
 * back, both with empty-string fallbacks.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaMigrationExtension;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMigrationExtensionAction extends BaseDomAction<MetaMigrationExtension>{

	@Override
	public void load(Document document, Element element, MetaMigrationExtension t, int version) {
		t.setKey(DomHelper.readAttr(element, "Key", ""));
		// GroupFields is kept as one string; nothing here splits it into separate field names or
		// checks them.
		t.setGroupFields(DomHelper.readAttr(element, "GroupFields", ""));
	}

	@Override
	public void save(Document document, Element element, MetaMigrationExtension t, int version) {
		DomHelper.writeAttr(element, "Key", t.getKey(), "");
		DomHelper.writeAttr(element, "GroupFields", t.getGroupFields(), "");
	}

}
