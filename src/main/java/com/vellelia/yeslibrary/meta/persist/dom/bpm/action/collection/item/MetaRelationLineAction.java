/*
 * Transfers a MetaRelationLine between a DOM element and the object. It handles five string
 * attributes that default to empty and two integers, tgtnodeID and ID, that default to 1.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaRelationLine;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationLineAction extends BaseDomAction<MetaRelationLine>{
	@Override
	public void load(Document domDocument, Element node, MetaRelationLine obj, int version) {
		obj.setTableKey(DomHelper.readAttr(node, "TableKey", ""));
		obj.setColumnKey(DomHelper.readAttr(node, "ColumnKey", ""));
		obj.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// tgtnodeID keeps its lower-case attribute name and uses the int overload with default 1,
		// the same value save passes.
		obj.setTgtnodeID(DomHelper.readAttr(node, "tgtnodeID", 1));
		obj.setNextColumn(DomHelper.readAttr(node, "NextColumn", ""));
		// The expand SQL is stored under the attribute name ExplandSQL, and save uses that same
		// spelling. Changing it in only one method would stop saved lines from reading back.
		obj.setExpandSQL(DomHelper.readAttr(node, "ExplandSQL", ""));
		obj.setID(DomHelper.readAttr(node, "ID", 1));
	}

	@Override
	public void save(Document domDocument, Element node, MetaRelationLine obj, int version) {
		DomHelper.writeAttr(node, "TableKey", obj.getTableKey(), "");
		DomHelper.writeAttr(node, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(node, "ColumnKey", obj.getColumnKey(), "");
		DomHelper.writeAttr(node, "tgtnodeID", obj.getTgtnodeID(), 1);
		DomHelper.writeAttr(node, "NextColumn", obj.getNextColumn(), "");
		DomHelper.writeAttr(node, "ExplandSQL", obj.getExpandSQL(), "");
		DomHelper.writeAttr(node, "ID", obj.getID(), 1);
	}
}
