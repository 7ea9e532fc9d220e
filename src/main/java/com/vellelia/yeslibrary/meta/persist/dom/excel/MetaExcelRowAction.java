/*
 * Persists an Excel template row's height, row type, index and table key as element attributes,
 * with load and save sharing the same names and fallbacks.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.ExcelTemplateRowType;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelRow;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelRowAction extends BaseDomAction<MetaExcelRow> {

	@Override
	public void load(Document document, Element ele, MetaExcelRow row, int loadFormat) {
		// Height falls back to 15 and RowIndex to 0 on both sides; Type is parsed from "Fix" when
		// absent and converted back with ExcelTemplateRowType.toString on save.
		row.setHeight(DomHelper.readAttr(ele, "Height", 15));
		row.setType(ExcelTemplateRowType.parse(DomHelper.readAttr(ele, "Type", "Fix")));
		row.setRowIndex(DomHelper.readAttr(ele, "RowIndex", 0));
		row.setTableKey(DomHelper.readAttr(ele, "TableKey", ""));
	}

	@Override
	public void save(Document document, Element ele, MetaExcelRow row, int saveFormat) {
		DomHelper.writeAttr(ele, "Height", row.getHeight(), 15);
		DomHelper.writeAttr(ele, "Type", ExcelTemplateRowType.toString(row.getType()), "Fix");
		DomHelper.writeAttr(ele, "RowIndex", row.getRowIndex(), 0);
		DomHelper.writeAttr(ele, "TableKey", row.getTableKey(), "");
	}

}
