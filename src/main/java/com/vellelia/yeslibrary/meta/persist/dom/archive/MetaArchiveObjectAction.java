/*
 * Moves an archive object's Key between a MetaArchiveObject and the Key attribute of its element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.archive.MetaArchiveObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaArchiveObjectAction extends BaseDomAction<MetaArchiveObject> {
	
	/**
	 * A missing Key loads as an empty string, and save passes the same empty default.
	 */
	@Override
	public void load(Document doc, Element node, MetaArchiveObject metaObject, int version) {
		metaObject.setKey(DomHelper.readAttr(node, "Key", ""));
	}
	
	@Override
	public void save(Document doc, Element node, MetaArchiveObject metaObject, int version) {
		DomHelper.writeAttr(node, "Key", metaObject.getKey(), "");
	}
}
