/*
 * Stores one list entry of an Excel template as a Value and Text attribute pair on its element.
 * load reads both through setters and save writes both from getters, each with an empty fallback.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelListItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelListItemAction extends BaseDomAction<MetaExcelListItem> {
	
	@Override
	public void load(Document document, Element ele, MetaExcelListItem item, int loadFormat) {
		// Value and Text are kept as separate strings, and neither is derived from the other.
		item.setValue(DomHelper.readAttr(ele, "Value", ""));
		item.setText(DomHelper.readAttr(ele, "Text", ""));
	}

	@Override
	public void save(Document document, Element ele, MetaExcelListItem item, int saveFormat) {
		DomHelper.writeAttr(ele, "Value", item.getValue(), "");
		DomHelper.writeAttr(ele, "Text", item.getText(), "");
	}

}
