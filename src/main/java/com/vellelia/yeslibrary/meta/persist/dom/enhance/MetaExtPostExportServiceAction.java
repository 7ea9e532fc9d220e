/*
 * Answers the ExtPostExportService tag in the enhance action map. Its load and save do nothing, so
 * no attribute of the element reaches the MetaExtPostExportService.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.enhance.MetaExtPostExportService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtPostExportServiceAction extends BaseDomAction<MetaExtPostExportService>{

	@Override
	public void load(Document doc, Element ele, MetaExtPostExportService obj, int version) {
		
	}

	@Override
	public void save(Document doc, Element ele, MetaExtPostExportService obj, int version) {
		
	}

}
