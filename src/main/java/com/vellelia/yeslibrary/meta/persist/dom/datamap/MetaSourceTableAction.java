/*
 * Copies a source table's key, primary flag, target table key and condition between its object and
 * the attributes of one DOM element, with load reading them and save writing them. Both methods
 * use the same attribute names and defaults, so a rename or a new default has to be made in both.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSourceTableAction extends BaseDomAction<MetaSourceTable> {

	@Override
	public void load(Document doc, Element element, MetaSourceTable tableKey, int version) {
		tableKey.setKey(DomHelper.readAttr(element, "Key", ""));
		// The boolean default picks the boolean overload of readAttr, so IsPrimary is read as a
		// flag.
		tableKey.setPrimary(DomHelper.readAttr(element, "IsPrimary", false));
		tableKey.setTargetTableKey(DomHelper.readAttr(element, "TargetTableKey", ""));
		tableKey.setCondition(DomHelper.readAttr(element, "Condition", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaSourceTable tableKey, int version) {
		DomHelper.writeAttr(element, "Key", tableKey.getKey(), "");
		DomHelper.writeAttr(element, "IsPrimary", tableKey.isPrimary(), false);
		DomHelper.writeAttr(element, "TargetTableKey", tableKey.getTargetTableKey(), "");
		DomHelper.writeAttr(element, "Condition", tableKey.getCondition(), "");
	}

}
