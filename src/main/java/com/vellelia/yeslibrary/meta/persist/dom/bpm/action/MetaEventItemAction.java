/*
 * Maps the Key and Action strings of a MetaEventItem to and from DOM attributes of the same names,
 * with empty-string defaults on both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.event.MetaEventItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * BPM事件元素Action
 *
 */
public class MetaEventItemAction extends BaseDomAction<MetaEventItem> {
	
	@Override
	public void load(Document domDocument, Element domEle, MetaEventItem object, int version) {
		object.setKey(DomHelper.readAttr(domEle, "Key", ""));
		// Action is stored as raw text; this class does not interpret it.
		object.setAction(DomHelper.readAttr(domEle, "Action", ""));
	}
	
	@Override
	public void save(Document domDocument, Element domEle, MetaEventItem object, int version) {
		// Mirrors load.
		DomHelper.writeAttr(domEle, "Key", object.getKey(), "");
		DomHelper.writeAttr(domEle, "Action", object.getAction(), "");
	}
}
