/*
 * Persists the four sides of an Excel cell border as attributes, with a style and a color for each
 * side. Styles are converted with ExcelCellBorderType.parse on load and
 * ExcelCellBorderType.toString on save, both with the text None as fallback. Colors are plain
 * strings with an empty fallback. load and save walk the sides in the same order: left, top, right
 * and bottom.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.ExcelCellBorderType;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelBorder;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelBorderAction extends BaseDomAction<MetaExcelBorder> {
	
	@Override
	public void load(Document document, Element ele, MetaExcelBorder border, int loadFormat) {
		// A side with no LeftStyle attribute is parsed from "None", the same text that save uses
		// as its fallback for that side.
		border.setLeftStyle(ExcelCellBorderType.parse(DomHelper.readAttr(ele, "LeftStyle", "None")));
		border.setLeftColor(DomHelper.readAttr(ele, "LeftColor", ""));
		border.setTopStyle(ExcelCellBorderType.parse(DomHelper.readAttr(ele, "TopStyle", "None")));
		border.setTopColor(DomHelper.readAttr(ele, "TopColor", ""));
		border.setRightStyle(ExcelCellBorderType.parse(DomHelper.readAttr(ele, "RightStyle", "None")));
		border.setRightColor(DomHelper.readAttr(ele, "RightColor", ""));
		border.setBottomStyle(ExcelCellBorderType.parse(DomHelper.readAttr(ele, "BottomStyle", "None")));
		border.setBottomColor(DomHelper.readAttr(ele, "BottomColor", ""));
	}

	
	@Override
	public void save(Document document, Element ele, MetaExcelBorder border, int saveFormat) {
		// The style is turned back into text before it is written, so the attribute matches what
		// parse accepted on load; for example, a side read from "None" is written against the
		// fallback "None".
		DomHelper.writeAttr(ele, "LeftStyle", ExcelCellBorderType.toString(border.getLeftStyle()), "None");
		DomHelper.writeAttr(ele, "LeftColor", border.getLeftColor(), "");
		DomHelper.writeAttr(ele, "TopStyle", ExcelCellBorderType.toString(border.getTopStyle()), "None");
		DomHelper.writeAttr(ele, "TopColor", border.getTopColor(), "");
		DomHelper.writeAttr(ele, "RightStyle", ExcelCellBorderType.toString(border.getRightStyle()), "None");
		DomHelper.writeAttr(ele, "RightColor", border.getRightColor(), "");
		DomHelper.writeAttr(ele, "BottomStyle", ExcelCellBorderType.toString(border.getBottomStyle()), "None");
		DomHelper.writeAttr(ele, "BottomColor", border.getBottomColor(), "");
	}

}
