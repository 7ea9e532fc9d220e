/*
 * Reads and writes a relation part's key, caption and ID seed as DOM attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.relationset;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.relation.MetaRelationPart;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationPartAction extends BaseDomAction<MetaRelationPart> {

	@Override
	public void load(Document doc, Element element, MetaRelationPart obj, int version) {
		obj.setKey(DomHelper.readAttr(element, "Key", ""));
		obj.setCaption(DomHelper.readAttr(element, "Caption", ""));
		// IDSeed is read as text with default "-1" and then parsed, so a missing attribute gives
		// -1, while a non-numeric value makes Integer.parseInt throw NumberFormatException.
		obj.setIDseed(Integer.parseInt(DomHelper.readAttr(element, "IDSeed", "-1")));
	}

	@Override
	public void save(Document doc, Element element, MetaRelationPart obj, int version) {
		DomHelper.writeAttr(element, "Key", obj.getKey(), "");
		DomHelper.writeAttr(element, "Caption", obj.getCaption(), "");
		// The seed is turned back into text and compared against the same "-1" default that load
		// uses.
		DomHelper.writeAttr(element, "IDSeed", Integer.toString(obj.getIDseed()), "-1");
	}

}
