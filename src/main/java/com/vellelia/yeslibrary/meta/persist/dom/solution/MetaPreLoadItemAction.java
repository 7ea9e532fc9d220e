/*
 * Copies the Key and EntryPath attributes of a preload entry to and from a MetaPreLoadItem, both
 * defaulting to the empty string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaPreLoadItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPreLoadItemAction extends BaseDomAction<MetaPreLoadItem> {
	
	@Override
	public void load(Document doc, Element element, MetaPreLoadItem object, int flag) {
		object.setKey(DomHelper.readAttr(element, "Key", ""));
		// A missing EntryPath is loaded as "" rather than null.
		object.setEntryPath(DomHelper.readAttr(element, "EntryPath", ""));
	}
	
	@Override
	public void save(Document doc, Element element, MetaPreLoadItem object, int flag) {
		DomHelper.writeAttr(element, "Key", object.getKey(), "");
		DomHelper.writeAttr(element, "EntryPath", object.getEntryPath(), "");
	}
	
}
