/*
 * Persists an Excel font's name, size, and bold and italic flags as attributes of its element,
 * with matching fallbacks in load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelFont;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelFontAction extends BaseDomAction<MetaExcelFont> {
	
	@Override
	public void load(Document document, Element ele, MetaExcelFont font, int loadFormat) {
		font.setName(DomHelper.readAttr(ele, "Name", "宋体"));
		// readAttr gives an int here, which is narrowed to short; a value above 32767, such as
		// 40000, wraps to -25536, while the fallback 12 fits.
		font.setSize(((short)DomHelper.readAttr(ele, "Size", 12)));
		font.setBold(DomHelper.readAttr(ele, "Bold", false));
		font.setItalic(DomHelper.readAttr(ele, "Italic", false));
	}

	@Override
	public void save(Document document, Element ele, MetaExcelFont font, int saveFormat) {
		DomHelper.writeAttr(ele, "Name", font.getName(), "宋体");
		DomHelper.writeAttr(ele, "Size", font.getSize(), 12);
		DomHelper.writeAttr(ele, "Bold", font.isBold(), false);
		DomHelper.writeAttr(ele, "Italic", font.isItalic(), false);
	}

}
