/*
 * Reads and writes a data migration target table's single TableKey attribute on one DOM element,
 * with "" as the default for both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamigration.MetaDMTargetTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDMTargetTableAction extends BaseDomAction<MetaDMTargetTable> {
	@Override
	public void load(Document doc, Element element, MetaDMTargetTable table, int version) {
		// Unlike the source table action, this action reads no IsPrimary flag for a target table.
		table.setTableKey(DomHelper.readAttr(element, "TableKey", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaDMTargetTable table, int version) {
		DomHelper.writeAttr(element, "TableKey", table.getTableKey(), "");
	}
	
}
