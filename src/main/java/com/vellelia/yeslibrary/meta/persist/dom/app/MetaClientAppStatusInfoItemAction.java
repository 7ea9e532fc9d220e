/*
 * Copies a status info item's Key, Caption and FormulaCaption between a
 * MetaClientAppStatusInfoItem and the attributes of its DOM element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.app;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.app.MetaClientAppStatusInfoItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaClientAppStatusInfoItemAction extends BaseDomAction<MetaClientAppStatusInfoItem> {
	
	/**
	 * Every attribute defaults to an empty string when read, so an item with no FormulaCaption
	 * attribute loads with an empty formula caption.
	 */
	@Override
	public void load(Document doc, Element node, MetaClientAppStatusInfoItem metaObject, int version) {
		metaObject.setKey(DomHelper.readAttr(node, "Key", ""));
		metaObject.setCaption(DomHelper.readAttr(node, "Caption", ""));
		metaObject.setFormulaCaption(DomHelper.readAttr(node, "FormulaCaption", ""));
	}
	
	/**
	 * Writes the same three attributes with the same empty defaults that load uses.
	 */
	@Override
	public void save(Document doc, Element node, MetaClientAppStatusInfoItem metaObject, int version) {
		DomHelper.writeAttr(node, "Key", metaObject.getKey(), "");
		DomHelper.writeAttr(node, "Caption", metaObject.getCaption(), "");
		DomHelper.writeAttr(node, "FormulaCaption", metaObject.getFormulaCaption(), "");
	}
}
