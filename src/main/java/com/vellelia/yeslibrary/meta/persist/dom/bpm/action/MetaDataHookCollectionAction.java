/*
 * Action for MetaDataHookCollection whose load and save are both empty, so the collection element
 * itself carries no attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.meta.bpm.process.datahook.MetaDataHookCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * BPM数据钩子集合Action
 *
 */
public class MetaDataHookCollectionAction extends BaseDomAction<MetaDataHookCollection> {
	
	/**
	 * Reads nothing, so any attributes on the element are ignored.
	 */
	@Override
	public void load(Document domDocument, Element domEle, MetaDataHookCollection object, int version) {
	}
	
	@Override
	public void save(Document domDocument, Element domEle, MetaDataHookCollection object, int version) {
	}
}
