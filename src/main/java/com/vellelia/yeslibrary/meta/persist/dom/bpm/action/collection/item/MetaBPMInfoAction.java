/*
 * Reads and writes the Caption and Key attributes of a MetaBPMInfo on a DOM element, both
 * defaulting to an empty string. Load and save touch the same two attributes, so adding a field
 * means editing both methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBPMInfo;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMInfoAction extends BaseDomAction<MetaBPMInfo> {
	
	@Override
	public void load(Document domDocument, Element node, MetaBPMInfo obj, int version) {
		obj.setCaption(DomHelper.readAttr(node, "Caption", ""));
		obj.setKey(DomHelper.readAttr(node, "Key", ""));
	}

	@Override
	public void save(Document domDocument, Element node, MetaBPMInfo obj, int version) {
		DomHelper.writeAttr(node, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(node, "Key", obj.getKey(), "");
	}

}
