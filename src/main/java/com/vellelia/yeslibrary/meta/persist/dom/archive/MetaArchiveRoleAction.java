/*
 * Copies an archive role's Key, Caption, RoleType and Prefix between a MetaArchiveRole and its
 * element, turning RoleType text into an ArchiveRoleType and back with ArchiveRoleType.parse.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.common.def.ArchiveRoleType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.archive.MetaArchiveRole;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaArchiveRoleAction extends BaseDomAction<MetaArchiveRole> {
	
	@Override
	public void load(Document doc, Element node, MetaArchiveRole metaObject, int version) {
		metaObject.setKey(DomHelper.readAttr(node, "Key", ""));
		metaObject.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// When RoleType is absent the text "Half" is parsed, and save passes "Half" as its default
		// too, so that value is the role type's default on both sides.
		metaObject.setRoleType(ArchiveRoleType.parse(DomHelper.readAttr(node, "RoleType", "Half")));
		metaObject.setPrefix(DomHelper.readAttr(node, "Prefix", ""));
	}
	
	@Override
	public void save(Document doc, Element node, MetaArchiveRole metaObject, int version) {
		DomHelper.writeAttr(node, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(node, "Caption", metaObject.getCaption(), "");
		DomHelper.writeAttr(node, "RoleType", ArchiveRoleType.parse(metaObject.getRoleType()), "Half");
		DomHelper.writeAttr(node, "Prefix", metaObject.getPrefix(), "");
	}
}
