/*
 * Reads and writes an Excel cell format: a data type parsed through ExcelFormatDataType, an item
 * key, field keys and a format string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.ExcelFormatDataType;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelFormat;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelFormatAction extends BaseDomAction<MetaExcelFormat> {
	
	@Override
	public void load(Document document, Element ele, MetaExcelFormat format, int loadFormat) {
		// A missing DataType is parsed from "Text", the same fallback that save writes against.
		format.setDataType(ExcelFormatDataType.parse(DomHelper.readAttr(ele, "DataType", "Text")));
		format.setItemKey(DomHelper.readAttr(ele, "ItemKey", ""));
		format.setFieldKeys(DomHelper.readAttr(ele, "FieldKeys", ""));
		// The attribute is called Format while the property is formatString; load and save must
		// both use the attribute name.
		format.setFormatString(DomHelper.readAttr(ele, "Format", ""));
	}

	@Override
	public void save(Document document, Element ele, MetaExcelFormat format, int saveFormat) {
		DomHelper.writeAttr(ele, "DataType", ExcelFormatDataType.toString(format.getDataType()), "Text");
		DomHelper.writeAttr(ele, "ItemKey", format.getItemKey(), "");
		DomHelper.writeAttr(ele, "FieldKeys", format.getFieldKeys(), "");
		DomHelper.writeAttr(ele, "Format", format.getFormatString(), "");
	}

}
