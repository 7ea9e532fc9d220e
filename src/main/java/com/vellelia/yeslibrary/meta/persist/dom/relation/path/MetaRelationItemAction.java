/*
 * Transfers a relation item between its XML element and a MetaRelationItem. It covers four string
 * attributes and two integer ids, tgtnodeID and ID, both of which default to 1 on load and on
 * save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.line.MetaRelationItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationItemAction extends BaseDomAction<MetaRelationItem> {

	@Override
	public void load(Document node, Element element, MetaRelationItem obj, int version) {		
		obj.setTableKey(DomHelper.readAttr(element, "TableKey", ""));
		obj.setColumnKey(DomHelper.readAttr(element, "ColumnKey", ""));
		obj.setCaption(DomHelper.readAttr(element, "Caption", ""));
		// The int that is read is boxed into an Integer. The default of 1 matches the one save
		// passes, so an id of 1 round-trips unchanged.
		obj.setTgtnodeID(new Integer(DomHelper.readAttr(element, "tgtnodeID", 1)));
		obj.setNextColumn(DomHelper.readAttr(element, "NextColumn", ""));
		obj.setExplandSQL(DomHelper.readAttr(element, "ExplandSQL", ""));
		obj.setID(new Integer(DomHelper.readAttr(element, "ID", 1)));
	}

	@Override
	public void save(Document node, Element element, MetaRelationItem obj, int version) {
		
		DomHelper.writeAttr(element, "TableKey", obj.getTableKey(), "");
		DomHelper.writeAttr(element, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(element, "ColumnKey", obj.getColumnKey(), "");
		// intValue() unboxes the stored Integer, so tgtnodeID and ID must be non-null before save,
		// or a NullPointerException is thrown here.
		DomHelper.writeAttr(element, "tgtnodeID", obj.getTgtnodeID().intValue(), 1);
		DomHelper.writeAttr(element, "NextColumn", obj.getNextColumn(), "");		
		DomHelper.writeAttr(element, "ExplandSQL", obj.getExplandSQL(), "");
		DomHelper.writeAttr(element, "ID", obj.getID().intValue(), 1);
	}

}
