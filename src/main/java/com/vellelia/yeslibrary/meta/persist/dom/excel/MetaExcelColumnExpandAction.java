/*
 * Extends the generic script action for column-expand settings. Each direction first runs the
 * MetaBaseScriptAction logic on the same element, then handles the ExpandType and ExpandSourceType
 * attributes through their enum helpers.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.ExcelTemplateColumnExpandSourceType;
import com.vellelia.yeslibrary.meta.exceltemplate.ExcelTemplateColumnExpandType;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelColumnExpand;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelColumnExpandAction extends MetaBaseScriptAction<MetaExcelColumnExpand> {

	@Override
	public void load(Document document, Element ele, MetaExcelColumnExpand columnExpand, int loadFormat) {
		// The base load runs first, so its part is filled in before the typed attributes; save
		// calls the base in the same way.
		super.load(document, ele, columnExpand, loadFormat);
		columnExpand.setExpandType(ExcelTemplateColumnExpandType.parse(DomHelper.readAttr(ele, "ExpandType", "")));
		// The attribute is named ExpandSourceType while the property is sourceType; both methods
		// must use the attribute name for the value to round-trip.
		columnExpand.setSourceType(ExcelTemplateColumnExpandSourceType.parse(DomHelper.readAttr(ele, "ExpandSourceType", "")));
	}

	@Override
	public void save(Document document, Element ele, MetaExcelColumnExpand columnExpand, int saveFormat) {
		super.save(document, ele, columnExpand, saveFormat);
		DomHelper.writeAttr(ele, "ExpandType", ExcelTemplateColumnExpandType.toString(columnExpand.getExpandType()), "");
		DomHelper.writeAttr(ele, "ExpandSourceType", ExcelTemplateColumnExpandSourceType.toString(columnExpand.getSourceType()), "");
	}

}
