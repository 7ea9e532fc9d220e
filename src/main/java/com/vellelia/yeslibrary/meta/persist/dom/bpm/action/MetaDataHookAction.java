/*
 * Copies the Key and Impl string attributes of a MetaDataHook between the DOM element and the
 * object, with empty-string defaults in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.datahook.MetaDataHook;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * BPM数据钩子元素Action
 *
 */
public class MetaDataHookAction extends BaseDomAction<MetaDataHook> {
	
	@Override
	public void load(Document domDocument, Element domEle, MetaDataHook object, int version) {
		object.setKey(DomHelper.readAttr(domEle, "Key", ""));
		// Impl is kept as a plain string, and nothing in this action resolves or checks it.
		object.setImpl(DomHelper.readAttr(domEle, "Impl", ""));
	}
	
	@Override
	public void save(Document domDocument, Element domEle, MetaDataHook object, int version) {
		DomHelper.writeAttr(domEle, "Key", object.getKey(), "");
		DomHelper.writeAttr(domEle, "Impl", object.getImpl(), "");
	}
}
