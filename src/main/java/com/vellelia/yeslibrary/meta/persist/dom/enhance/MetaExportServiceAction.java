/*
 * Copies an export service's Name, Description and Impl between the object and its XML element.
 * Load and save handle the same three attribute names with empty-string defaults, so each value
 * survives a save followed by a load.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.enhance.MetaExportService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExportServiceAction extends BaseDomAction<MetaExportService> {
	
	@Override
	public void load(Document doc, Element ele, MetaExportService obj, int version) {
		obj.setName(DomHelper.readAttr(ele, "Name", ""));
		obj.setDescription(DomHelper.readAttr(ele, "Description", ""));
		obj.setImpl(DomHelper.readAttr(ele, "Impl", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaExportService obj, int version) {
		DomHelper.writeAttr(ele, "Name", obj.getName(), "");
		DomHelper.writeAttr(ele, "Description", obj.getDescription(), "");
		DomHelper.writeAttr(ele, "Impl", obj.getImpl(), "");
	}

}
