/*
 * Registered under the ExtExportService tag. Load and save have empty bodies, so this action
 * changes neither the MetaExtExportService object nor its element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.enhance.MetaExtExportService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtExportServiceAction extends BaseDomAction<MetaExtExportService> {

	@Override
	public void load(Document doc, Element ele, MetaExtExportService obj, int version) {
		
	}

	@Override
	public void save(Document doc, Element ele, MetaExtExportService obj, int version) {

	}

}
