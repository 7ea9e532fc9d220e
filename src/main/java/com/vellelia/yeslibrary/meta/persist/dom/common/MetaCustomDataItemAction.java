/*
 * Maps a custom data item's Key and Value attributes to a MetaCustomDataItem and back; both are
 * strings that fall back to empty text.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaCustomDataItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCustomDataItemAction extends BaseDomAction<MetaCustomDataItem>{

	@Override
	public void load(Document document, Element element, MetaCustomDataItem t, int version) {
		t.setKey(DomHelper.readAttr(element, "Key", ""));
		// Value is kept as text with no conversion, so a numeric or boolean value reaches the
		// object in its string form.
		t.setValue(DomHelper.readAttr(element, "Value", ""));
	}

	@Override
	public void save(Document document, Element element, MetaCustomDataItem t, int version) {
		DomHelper.writeAttr(element, "Key", t.getKey(), "");
		DomHelper.writeAttr(element, "Value", t.getValue(), "");
	}

}
