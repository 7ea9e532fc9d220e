/*
 * Maps a MetaService to and from the Name, Description and Impl attributes of one DOM element.
 * save copies the three getters into attributes and load copies the attributes back through the
 * setters, each with an empty-string fallback, so both methods must keep the same attribute names
 * for a saved service to reload.
 */
package com.vellelia.yeslibrary.meta.persist.dom.enhance;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.enhance.MetaService;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaServiceAction extends BaseDomAction<MetaService> {
	
	@Override
	public void save(Document document, Element ele, MetaService metaService, int saveFormat) {
		
		DomHelper.writeAttr(ele, "Name", metaService.getName(), "");
		DomHelper.writeAttr(ele, "Description", metaService.getDescription(), "");		
	    DomHelper.writeAttr(ele, "Impl", metaService.getImpl(), "");
		
	}

	@Override
	public void load(Document document, Element ele, MetaService metaService, int loadFormat) {
		
		metaService.setName(DomHelper.readAttr(ele, "Name", ""));
		metaService.setDescription(DomHelper.readAttr(ele, "Description", ""));
		metaService.setImpl(DomHelper.readAttr(ele, "Impl", ""));
	}

}
