/*
 * Maps an Excel cell's display settings to attributes of its element: horizontal and vertical
 * alignment, back and fore colors, and text wrapping. The alignments are converted through
 * HAlignment and VAlignment.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelDisplay;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelDisplayAction extends BaseDomAction<MetaExcelDisplay> {
	
	@Override
	public void load(Document document, Element ele, MetaExcelDisplay display, int loadFormat) {
		// The attribute names are Halign and Valign with a lower-case a; an absent value is parsed
		// from "Center", and save writes against the same "Center" fallback.
		display.setHAlign(HAlignment.parse(DomHelper.readAttr(ele, "Halign", "Center")));
		display.setVAlign(VAlignment.parse(DomHelper.readAttr(ele, "Valign", "Center")));
		display.setBackColor(DomHelper.readAttr(ele, "BackColor", ""));
		display.setForeColor(DomHelper.readAttr(ele, "ForeColor", ""));
		// WrapText falls back to false on both sides, and the colors are stored as given with an
		// empty fallback.
		display.setWrapText(DomHelper.readAttr(ele, "WrapText", false));
	}

	@Override
	public void save(Document document, Element ele, MetaExcelDisplay display, int saveFormat) {
		DomHelper.writeAttr(ele, "Halign", HAlignment.toString(display.getHAlign()), "Center");
		DomHelper.writeAttr(ele, "Valign", VAlignment.toString(display.getVAlign()), "Center");
		DomHelper.writeAttr(ele, "BackColor", display.getBackColor(), "");
		DomHelper.writeAttr(ele, "ForeColor", display.getForeColor(), "");
		DomHelper.writeAttr(ele, "WrapText", display.isWrapText(), false);
	}

}
