/*
 * Reads and writes a MetaParaGroup's Key and Caption attributes on its XML element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.commondef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.commondef.MetaParaGroup;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaParaGroupAction extends BaseDomAction<MetaParaGroup>{

	@Override
	public void load(Document doc, Element node, MetaParaGroup obj, int version) {
		obj.setKey(DomHelper.readAttr(node, "Key", ""));
		obj.setCaption(DomHelper.readAttr(node, "Caption", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaParaGroup obj, int version) {
		// Both attributes default to an empty string, matching the defaults in load.
		DomHelper.writeAttr(node, "Key",obj.getKey(), "");
		DomHelper.writeAttr(node, "Caption", obj.getCaption(), "");
	}

}
