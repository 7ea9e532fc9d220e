/*
 * Persists a timer item as three string attributes (Key, Peroid, Trigger) and one boolean
 * attribute, Repeat. Load and save use matching names and defaults, so values survive a
 * save-then-load round trip. There is no superclass call.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.timer.MetaTimerItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTimerItemAction extends BaseDomAction<MetaTimerItem> {

	@Override
	public void load(Document doc, Element node, MetaTimerItem attribute, int version) {
		attribute.setKey(DomHelper.readAttr(node, "Key", ""));
		attribute.setPeroid(DomHelper.readAttr(node, "Peroid", ""));
		attribute.setTrigger(DomHelper.readAttr(node, "Trigger", ""));
		// Repeat uses the boolean overload of readAttr and defaults to false when the attribute is
		// absent, matching the default passed to writeAttr in save.
		attribute.setRepeat(DomHelper.readAttr(node, "Repeat", false));
	}

	@Override
	public void save(Document doc, Element node, MetaTimerItem attribute, int version) {
		DomHelper.writeAttr(node, "Key", attribute.getKey(), "");
		DomHelper.writeAttr(node, "Peroid", attribute.getPeroid(), "");
		DomHelper.writeAttr(node, "Trigger", attribute.getTrigger(), "");
		DomHelper.writeAttr(node, "Repeat", attribute.isRepeat(), false);
	}
}
