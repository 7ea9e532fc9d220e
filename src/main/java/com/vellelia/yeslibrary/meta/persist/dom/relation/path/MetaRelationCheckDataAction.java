/*
 * Reads and writes the four string attributes of a relation check data element: table key, column
 * key, error text and operation. Each has an empty-string default shared by load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.line.MetaRelationCheckData;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationCheckDataAction extends BaseDomAction<MetaRelationCheckData> {

	@Override
	public void load(Document node, Element element, MetaRelationCheckData obj, int version) {		
		obj.setTablekey(DomHelper.readAttr(element, "TableKey", ""));
		obj.setColumnkey(DomHelper.readAttr(element, "ColumnKey", ""));
		obj.setErrorInfo(DomHelper.readAttr(element, "ErrorInfo", ""));
		// Operation is copied as text with no parsing here, so the object receives whatever string
		// the attribute holds.
		obj.setOperation(DomHelper.readAttr(element, "Operation", ""));
	}

	@Override
	public void save(Document node, Element element, MetaRelationCheckData obj, int version) {
		
		DomHelper.writeAttr(element, "TableKey", obj.getTablekey(), "");
		DomHelper.writeAttr(element, "ColumnKey", obj.getColumnkey(), "");
		DomHelper.writeAttr(element, "ErrorInfo", obj.getErrorInfo(), "");		
		DomHelper.writeAttr(element, "Operation", obj.getOperation(), "");
	}

}
