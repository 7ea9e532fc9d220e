/*
 * Copies Key and Caption between an item element and a MetaProjectItem, both defaulting to the
 * empty string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaProjectItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProjectItemAction extends BaseDomAction<AbstractMetaObject> {
	
	@Override
	public void load(Document doc, Element element, AbstractMetaObject object, int flag) {
		// The cast fails with a ClassCastException if the object passed in is not a
		// MetaProjectItem.
		MetaProjectItem item = (MetaProjectItem) object;
		item.setKey(DomHelper.readAttr(element, "Key", ""));
		item.setCaption(DomHelper.readAttr(element, "Caption", ""));
	}
	
	@Override
	public void save(Document doc, Element element, AbstractMetaObject object, int flag) {
		// Same cast as in load, so the object must be a MetaProjectItem here too.
		MetaProjectItem item = (MetaProjectItem) object;
		DomHelper.writeAttr(element, "Key", item.getKey(), "");
		DomHelper.writeAttr(element, "Caption", item.getCaption(), "");
	}
	
}
