/*
 * Reads and writes the AllRights flag of a rights definition element. An absent attribute loads as
 * false, and save passes the same false default, so the flag survives a save and reload.
 */
package com.vellelia.yeslibrary.meta.persist.dom.rights;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.rights.MetaRightsDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRightsDefinitionAction extends BaseDomAction<MetaRightsDefinition> {

	@Override
	public void load(Document doc, Element node, MetaRightsDefinition object, int version) {
		object.setAllRights(DomHelper.readAttr(node, "AllRights", false));
	}

	@Override
	public void save(Document doc, Element node, MetaRightsDefinition object, int version) {
		DomHelper.writeAttr(node, "AllRights", object.isAllRights(), false);
	}

}
