/*
 * Copies an application's Key, Caption and Description between a MetaApp and the attributes of its
 * DOM element, in both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.app.MetaApp;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAppAction extends BaseDomAction<MetaApp> {
	
	/**
	 * Each attribute is read with an empty-string default, and save passes the same defaults, so a
	 * missing attribute loads the same as an empty one.
	 */
	@Override
	public void load(Document doc, Element node, MetaApp metaObject, int version) {
		metaObject.setKey(DomHelper.readAttr(node, "Key", ""));
		metaObject.setCaption(DomHelper.readAttr(node, "Caption", ""));
		metaObject.setDescription(DomHelper.readAttr(node, "Description", ""));
	}
	
	@Override
	public void save(Document doc, Element node, MetaApp metaObject, int version) {
		DomHelper.writeAttr(node, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(node, "Caption", metaObject.getCaption(), "");
		DomHelper.writeAttr(node, "Description", metaObject.getDescription(), "");
	}
}
