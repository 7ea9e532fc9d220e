/*
 * Loads and saves a data object entry of a relation check: its Blacklist flag, and the data object
 * key, which the XML stores under the plain Key attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.check.MetaDataObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataObjectAction extends BaseDomAction<MetaDataObject> {

	@Override
	public void load(Document node, Element element, MetaDataObject obj, int version) {
		obj.setBlacklist(DomHelper.readAttr(element, "Blacklist", false));
		// Key holds the data object key here. The script and service actions reuse the same
		// attribute name for their own keys.
		obj.setDataObjectKey(DomHelper.readAttr(element, "Key", ""));
		
	}

	@Override
	public void save(Document node, Element element, MetaDataObject obj, int version) {
		DomHelper.writeAttr(element, "Blacklist", obj.isBlacklist(), false);
		DomHelper.writeAttr(element, "Key", obj.getDataObjectKey(), "");
	}

}
