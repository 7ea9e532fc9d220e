/*
 * Reads and writes the InitDate, Key and Version attributes of a MetaProcessDeployInfo on one DOM
 * element. Save mirrors load attribute by attribute with the same defaults, so a saved element
 * loads back to the same values.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.total.MetaProcessDeployInfo;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMDeployInfoAction extends BaseDomAction<MetaProcessDeployInfo> {
	
	@Override
	public void load(Document domDocument, Element domEle, MetaProcessDeployInfo object, int version) {
		object.setInitDate(DomHelper.readAttr(domEle, "InitDate", ""));
		object.setKey(DomHelper.readAttr(domEle, "Key", ""));
		// Version is numeric with default 1, while the two string attributes default to empty.
		object.setVersion(DomHelper.readAttr(domEle, "Version", 1));
	}
	
	@Override
	public void save(Document domDocument, Element domEle, MetaProcessDeployInfo object, int version) {
		DomHelper.writeAttr(domEle, "InitDate", object.getInitDate(), "");
		DomHelper.writeAttr(domEle, "Key", object.getKey(), "");
		DomHelper.writeAttr(domEle, "Version", object.getVersion(), 1);
	}
}
