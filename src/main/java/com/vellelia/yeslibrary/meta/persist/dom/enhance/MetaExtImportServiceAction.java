/*
 * Handles ExtImportService elements in the enhance map. Its load and save bodies are empty,
 * leaving the MetaExtImportService and its element unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.meta.enhance.MetaExtImportService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtImportServiceAction extends BaseDomAction<MetaExtImportService>{

	@Override
	public void load(Document doc, Element ele, MetaExtImportService obj, int version) {

	}

	@Override
	public void save(Document doc, Element ele, MetaExtImportService obj, int version) {

	}

}
