/*
 * Reads and writes one Excel template cell's index, source type, definition, merge spans,
 * column-expand flag and table key as attributes of its element, with load and save using
 * identical names and fallbacks.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelCell;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelCellAction extends BaseDomAction<MetaExcelCell> {
	
	@Override
	public void load(Document document, Element ele, MetaExcelCell cell, int loadFormat) {
		// CellIndex falls back to -1, which save also uses as its fallback, so an unset index
		// survives a save and reload.
		cell.setCellIndex(DomHelper.readAttr(ele, "CellIndex", -1));
		cell.setSourceType(DomHelper.readAttr(ele, "SourceType", ""));
		cell.setDefinition(DomHelper.readAttr(ele, "Definition", ""));
		// Both spans fall back to 1, so a cell with no merge attributes covers one column and one
		// row; a cell saved with MergedColumnSpan 3 reloads spanning three columns.
		cell.setMergedColumnSpan(DomHelper.readAttr(ele, "MergedColumnSpan", 1));
		cell.setMergedRowSpan(DomHelper.readAttr(ele, "MergedRowSpan", 1));
		cell.setColumnExpand(DomHelper.readAttr(ele, "ColumnExpand", false));
		cell.setTableKey(DomHelper.readAttr(ele, "TableKey", ""));
	}

	@Override
	public void save(Document document, Element ele, MetaExcelCell cell, int saveFormat) {
		DomHelper.writeAttr(ele, "CellIndex", cell.getCellIndex(), -1);
		DomHelper.writeAttr(ele, "SourceType", cell.getSourceType(), "");
		DomHelper.writeAttr(ele, "Definition", cell.getDefinition(), "");
		DomHelper.writeAttr(ele, "MergedColumnSpan", cell.getMergedColumnSpan(), 1);
		DomHelper.writeAttr(ele, "MergedRowSpan", cell.getMergedRowSpan(), 1);
		DomHelper.writeAttr(ele, "ColumnExpand", cell.isColumnExpand(), false);
		DomHelper.writeAttr(ele, "TableKey", cell.getTableKey(), "");
	}

}
