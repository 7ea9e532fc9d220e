/*
 * Reads and writes a target table's key and primary flag as attributes of one DOM element, with ""
 * and false as the defaults in both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.target.MetaTargetTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTargetTableAction extends BaseDomAction<MetaTargetTable> {

	@Override
	public void load(Document doc, Element element, MetaTargetTable table, int version) {
		table.setKey(DomHelper.readAttr(element, "Key", ""));
		// The false default selects the boolean overload of readAttr.
		table.setPrimary(DomHelper.readAttr(element, "IsPrimary", false));
	}

	@Override
	public void save(Document doc, Element element, MetaTargetTable table, int version) {
		DomHelper.writeAttr(element, "Key", table.getKey(), "");
		DomHelper.writeAttr(element, "IsPrimary", table.isPrimary(), false);
	}

}
