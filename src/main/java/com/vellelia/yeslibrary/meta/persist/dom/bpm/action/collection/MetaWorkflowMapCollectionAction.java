/*
 * Unlike the collection actions that carry no attributes, this one reads and writes a single
 * attribute on the MetaProcessMapCollection element: DefaultStartAction, a string that defaults to
 * empty.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.total.MetaProcessMapCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * BPM WorkflowMap集合
 *
 */
public class MetaWorkflowMapCollectionAction extends BaseDomAction<MetaProcessMapCollection> {
	
	@Override
	public void load(Document domDocument, Element domEle, MetaProcessMapCollection object, int version) {
		// The value is kept as raw text; this action does not look it up or validate it.
		object.setDefaultStartAction(DomHelper.readAttr(domEle, "DefaultStartAction", ""));
	}
	
	@Override
	public void save(Document domDocument, Element domEle, MetaProcessMapCollection object, int version) {
		DomHelper.writeAttr(domEle, "DefaultStartAction", object.getDefaultStartAction(), "");
	}
}
