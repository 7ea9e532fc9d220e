/*
 * Reads and writes a status trigger's XML element. On both load and save, the inherited script
 * handling runs first, and then the StatusKey attribute is read or written with an empty-string
 * default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaStatusTrigger;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStatusTriggerAction extends MetaBaseScriptAction<MetaStatusTrigger> {

	@Override
	public void load(Document doc, Element ele, MetaStatusTrigger obj, int version) {
		// The base script attributes are loaded before StatusKey, which mirrors the order that
		// save uses.
		super.load(doc, ele, obj, version);
		obj.setStatusKey(DomHelper.readAttr(ele, "StatusKey", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaStatusTrigger obj, int version) {
		super.save(doc, ele, obj, version);
		DomHelper.writeAttr(ele, "StatusKey", obj.getStatusKey(), "");
	}

}
