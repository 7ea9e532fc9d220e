/*
 * Action for the Rows element of an Excel template. Its load and save bodies are both empty, so a
 * MetaExcelRows takes no attributes from its node and writes none back.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelRows;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExcelRowsAction extends BaseDomAction<MetaExcelRows> {

	@Override
	public void load(Document doc, Element node, MetaExcelRows obj, int version) {

	}

	@Override
	public void save(Document doc, Element node, MetaExcelRows obj, int version) {

	}

}
