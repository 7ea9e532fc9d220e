/*
 * Loads and saves a service entry of a relation check: its Blacklist flag and its service name.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.check.MetaService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaServiceAction extends BaseDomAction<MetaService> {

	@Override
	public void load(Document node, Element element, MetaService obj, int version) {
		obj.setBlacklist(DomHelper.readAttr(element, "Blacklist", false));
		// The service name is stored under Key, with an empty-string default that save also uses,
		// while Blacklist defaults to false on both sides.
		obj.setServiceName(DomHelper.readAttr(element, "Key", ""));
	}

	@Override
	public void save(Document node, Element element, MetaService obj, int version) {		
		DomHelper.writeAttr(element, "Blacklist", obj.isBlacklist(), false);		
		DomHelper.writeAttr(element, "Key", obj.getServiceName(), "");
	}

}
