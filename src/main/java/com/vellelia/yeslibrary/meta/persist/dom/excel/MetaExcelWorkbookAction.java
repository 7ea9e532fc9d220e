/*
 * Copies the workbook element's Key, Caption, NeedLoadData and FormKey attributes into a
 * MetaExcelWorkbook and back. Load and save pass the same default for each attribute: empty text
 * for the strings and false for NeedLoadData.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelWorkbook;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelWorkbookAction extends BaseDomAction<MetaExcelWorkbook> {

	@Override
	public void load(Document doc, Element node, MetaExcelWorkbook obj, int version) {
		obj.setKey(DomHelper.readAttr(node, "Key", ""));
		obj.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// The boolean default selects the boolean overload of readAttr, so NeedLoadData reaches
		// the setter as a boolean, not as text.
		obj.setNeedLoadData(DomHelper.readAttr(node, "NeedLoadData", false));
		obj.setFormKey(DomHelper.readAttr(node, "FormKey", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaExcelWorkbook obj, int version) {
		DomHelper.writeAttr(node, "Key", obj.getKey(), "");
		DomHelper.writeAttr(node, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(node, "NeedLoadData", obj.isNeedLoadData(), false);
		DomHelper.writeAttr(node, "FormKey", obj.getFormKey(), "");
	}

}
