/*
 * Reads and writes a split group's description and column key as attributes of one DOM element,
 * with "" as the default for each.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap.split;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.split.MetaSplitGroup;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSplitGroupAction extends BaseDomAction<MetaSplitGroup>{

	@Override
	public void load(Document doc, Element element, MetaSplitGroup group, int version) {
		group.setDescription(DomHelper.readAttr(element, "Description", ""));
		// The column key is stored under the attribute name "ColumnField", not "ColumnKey"; save
		// uses the same name, and the two must change together.
		group.setColumnKey(DomHelper.readAttr(element, "ColumnField", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaSplitGroup group, int version) {
		DomHelper.writeAttr(element, "Description", group.getDescription(), "");
		DomHelper.writeAttr(element, "ColumnField", group.getColumnKey(), "");
	}

}
