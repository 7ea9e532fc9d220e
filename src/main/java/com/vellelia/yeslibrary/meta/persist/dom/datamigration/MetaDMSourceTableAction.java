/*
 * Reads and writes a data migration source table's TableKey and IsPrimary attributes on one DOM
 * element, with "" and false as the defaults for both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamigration.MetaDMSourceTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDMSourceTableAction extends BaseDomAction<MetaDMSourceTable> {
	@Override
	public void load(Document doc, Element element, MetaDMSourceTable table, int version) {
		table.setTableKey(DomHelper.readAttr(element, "TableKey", ""));
		// The false default picks readAttr's boolean overload; on save the getter is getIsPrimary,
		// not isPrimary.
		table.setIsPrimary(DomHelper.readAttr(element, "IsPrimary", false));
	}

	@Override
	public void save(Document doc, Element element, MetaDMSourceTable table, int version) {
		DomHelper.writeAttr(element, "TableKey", table.getTableKey(), "");
		DomHelper.writeAttr(element, "IsPrimary", table.getIsPrimary(), false);
	}
	
}
