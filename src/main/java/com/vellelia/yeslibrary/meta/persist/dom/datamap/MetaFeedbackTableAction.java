/*
 * Maps the TableKey attribute of a feedback table element to and from a MetaFeedbackTable, using
 * FIELD_TABLE_KEY with "" as the default in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.diagram.MetaFeedbackTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFeedbackTableAction extends BaseDomAction<MetaFeedbackTable> {

	@Override
	public void load(Document doc, Element parentEle, MetaFeedbackTable metaObject, int version) {
		metaObject.setTableKey(DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_TABLE_KEY, ""));
	}

	/**
	 * Uses the same attribute name as a feedback entry's table key, so both element kinds spell it
	 * TableKey.
	 */
	@Override
	public void save(Document doc, Element parentEle, MetaFeedbackTable table, int version) {
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_TABLE_KEY, table.getTableKey(), "");
	}
}
