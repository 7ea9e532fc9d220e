/*
 * Reads and writes the single Name attribute of a sheet element on a MetaExcelSheet, with empty
 * text as the default in both directions. The action is registered under the Sheet tag in
 * MetaExcelTemplateActionMap.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelSheet;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSheetAction extends BaseDomAction<MetaExcelSheet> {

	@Override
	public void load(Document doc, Element node, MetaExcelSheet obj, int version) {
		obj.setName(DomHelper.readAttr(node, "Name", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaExcelSheet obj, int version) {
		DomHelper.writeAttr(node, "Name", obj.getName(), "");
	}

}
