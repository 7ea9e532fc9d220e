/*
 * Reads and writes a table split's three string attributes: Key, OIDColumnKey and
 * DetailOIDColumnKey. Each uses an empty-string default on both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableSplit;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableSplitAction extends BaseDomAction<MetaTableSplit> {

	@Override
	public void load(Document doc, Element ele, MetaTableSplit obj, int version) {
		// Load and save handle exactly these three names. Any new split property needs a line in
		// both methods to survive a save followed by a load.
		obj.setKey(DomHelper.readAttr(ele, "Key", ""));
		obj.setOIDColumnKey(DomHelper.readAttr(ele, "OIDColumnKey", ""));
		obj.setDetailOIDColumnKey(DomHelper.readAttr(ele, "DetailOIDColumnKey", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaTableSplit obj, int version) {
		DomHelper.writeAttr(ele, "Key", obj.getKey(), "");
		DomHelper.writeAttr(ele, "OIDColumnKey", obj.getOIDColumnKey(), "");
		DomHelper.writeAttr(ele, "DetailOIDColumnKey", obj.getDetailOIDColumnKey(), "");
	}
}
