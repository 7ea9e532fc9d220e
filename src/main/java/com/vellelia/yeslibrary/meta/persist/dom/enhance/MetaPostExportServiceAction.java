/*
 * Reads and writes a post-export service's Name, Description and Impl attributes with empty-string
 * defaults. Save and load list the same names in the same order, mirroring
 * MetaExportServiceAction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.enhance.MetaPostExportService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPostExportServiceAction extends BaseDomAction<MetaPostExportService>{
	@Override
	public void save(Document doc, Element ele, MetaPostExportService obj, int version) {
		DomHelper.writeAttr(ele, "Name", obj.getName(), "");
		DomHelper.writeAttr(ele, "Description", obj.getDescription(), "");
		DomHelper.writeAttr(ele, "Impl", obj.getImpl(), "");	
	}
	
	@Override
	public void load(Document doc, Element ele, MetaPostExportService obj, int version) {
		// Any attribute added to save needs a matching read here, or it is written but never
		// restored on reload.
		obj.setName(DomHelper.readAttr(ele, "Name", ""));
		obj.setDescription(DomHelper.readAttr(ele, "Description", ""));
		obj.setImpl(DomHelper.readAttr(ele, "Impl", ""));
	}
}
