/*
 * Action for MetaEventCollection with empty load and save; the collection element has no
 * attributes of its own.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.meta.bpm.process.event.MetaEventCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * BPM事件集合Action
 *
 */
public class MetaEventCollectionAction extends BaseDomAction<MetaEventCollection> {
	
	@Override
	public void load(Document domDocument, Element domEle, MetaEventCollection object, int version) {
	}
	
	/**
	 * Writes nothing, so the element stays free of attributes.
	 */
	@Override
	public void save(Document domDocument, Element domEle, MetaEventCollection object, int version) {
	}
}
