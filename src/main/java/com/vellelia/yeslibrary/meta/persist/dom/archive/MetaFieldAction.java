/*
 * Moves an archive field's Key and ConditionType between a MetaField and its element, with
 * ArchiveConditionType.parse turning text into the condition type on load and back into text on
 * save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.common.def.ArchiveConditionType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.archive.MetaField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFieldAction extends BaseDomAction<MetaField> {
	
	@Override
	public void load(Document doc, Element node, MetaField metaObject, int version) {
		metaObject.setKey(DomHelper.readAttr(node, "Key", ""));
		// An absent ConditionType is parsed from an empty string.
		metaObject.setConditionType(ArchiveConditionType.parse(DomHelper.readAttr(node, "ConditionType", "")));
	}
	
	@Override
	public void save(Document doc, Element node, MetaField metaObject, int version) {
		DomHelper.writeAttr(node, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(node, "ConditionType", ArchiveConditionType.parse(metaObject.getConditionType()), "");
	}
}
