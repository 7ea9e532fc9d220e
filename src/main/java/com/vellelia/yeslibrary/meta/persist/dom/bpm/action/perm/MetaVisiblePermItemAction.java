/*
 * Maps a MetaVisiblePermItem to its XML element through a single Key attribute. Key is copied into
 * the item on load and back onto the element on save, with an empty string as the default each
 * way.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.perm;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.perm.MetaVisiblePermItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaVisiblePermItemAction extends BaseDomAction<MetaVisiblePermItem> {
	@Override
	public void load(Document document, Element element, MetaVisiblePermItem obj, int version) {

		obj.setKey(DomHelper.readAttr(element, "Key", ""));

	}

	@Override
	public void save(Document document, Element element, MetaVisiblePermItem obj, int version) {

		DomHelper.writeAttr(element, "Key", obj.getKey(), "");

	}
}
