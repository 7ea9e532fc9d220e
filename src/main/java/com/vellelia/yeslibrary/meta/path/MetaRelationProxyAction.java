/*
 * Moves the four proxy settings between a MetaRelationProxy and the attributes Name, Description,
 * Impl and DataCache of its element. load and save use the same attribute names and the same
 * defaults.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationProxyAction extends BaseDomAction<MetaRelationProxy>  {


	public MetaRelationProxyAction(){}
	
	@Override
	public void load(Document doc, Element ele, MetaRelationProxy obj, int ts) {
		// Missing attributes fall back to "" or false, the same values the proxy's fields start
		// with.
		obj.setName(DomHelper.readAttr(ele, "Name", ""));
		obj.setDescription(DomHelper.readAttr(ele, "Description", ""));
		obj.setImpl(DomHelper.readAttr(ele, "Impl", ""));
		obj.setDatacache(DomHelper.readAttr(ele, "DataCache", false));
	}

	@Override
	public void save(Document doc, Element ele, MetaRelationProxy obj, int ts) {
		// Passes the same default values that load uses for each attribute.
		DomHelper.writeAttr(ele, "Name", obj.getName(), "");
		DomHelper.writeAttr(ele, "Description", obj.getDescription(), "");
		DomHelper.writeAttr(ele, "Impl", obj.getImpl(), "");
		DomHelper.writeAttr(ele, "DataCache", obj.isCache(), false);
	}

}
