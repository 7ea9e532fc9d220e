/*
 * Copies a table trigger's Key and ColumnListStr between the object and same-named XML attributes,
 * using an empty string as the default in both directions. It does not call a superclass load or
 * save, so these two attributes are all that is persisted.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaTableTrigger;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableTriggerAction extends BaseDomAction<MetaTableTrigger> {

	@Override
	public void load(Document doc, Element node, MetaTableTrigger attribute, int version) {
		attribute.setKey(DomHelper.readAttr(node, "Key", ""));
		attribute.setColumnListStr(DomHelper.readAttr(node, "ColumnListStr", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaTableTrigger attribute, int version) {
		DomHelper.writeAttr(node, "Key", attribute.getKey(), "");
		DomHelper.writeAttr(node, "ColumnListStr", attribute.getColumnListStr(), "");
	}
}
