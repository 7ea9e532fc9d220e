/*
 * Maps a MetaProcessMap to and from its DOM element. Type goes through ProcessMapType.parse on
 * load and ProcessMapType.toString on save, both with "Form" as the default. The other attributes
 * are plain strings, plus the DynamicBinding flag, which defaults to false.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.total.MetaProcessMap;
import com.vellelia.yeslibrary.meta.bpm.total.ProcessMapType;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * BPM Starter信息集合元素ACTION
 */
public class MetaProcessMapAction extends BaseDomAction<MetaProcessMap> {
	
	@Override
	public void load(Document domDocument, Element domEle, MetaProcessMap object, int version) {
		// The attribute text, or "Form" as the default, is converted by ProcessMapType.parse
		// before it is set.
		object.setType(ProcessMapType.parse(DomHelper.readAttr(domEle, "Type", "Form")));
		object.setInitDate(DomHelper.readAttr(domEle, "InitDate", ""));
		object.setKey(DomHelper.readAttr(domEle, "Key", ""));
		object.setStartCaption(DomHelper.readAttr(domEle, "StartCaption", ""));
		object.setProcessKey(DomHelper.readAttr(domEle, "ProcessKey", ""));
		object.setStartAction(DomHelper.readAttr(domEle, "StartAction", ""));
		object.setDynamicBinding(DomHelper.readAttr(domEle, "DynamicBinding", false));
		object.setProcessKeyFormula(DomHelper.readAttr(domEle, "ProcessKeyFormula", ""));
	}
	
	@Override
	public void save(Document domDocument, Element domEle, MetaProcessMap object, int version) {
		// Attributes are written in a different order than load reads them; DOM attributes are
		// looked up by name, so the order has no effect on loading.
		DomHelper.writeAttr(domEle, "Type", ProcessMapType.toString(object.getType()), "Form");
		DomHelper.writeAttr(domEle, "Key", object.getKey(), "");
		DomHelper.writeAttr(domEle, "StartCaption", object.getStartCaption(), "");
		DomHelper.writeAttr(domEle, "InitDate", object.getInitDate(), "");
		DomHelper.writeAttr(domEle, "ProcessKey", object.getProcessKey(), "");
		DomHelper.writeAttr(domEle, "StartAction", object.getStartAction(), "");
		// DynamicBinding is a boolean, while ProcessKeyFormula stays a raw string here.
		DomHelper.writeAttr(domEle, "DynamicBinding", object.isDynamicBinding(), false);
		DomHelper.writeAttr(domEle, "ProcessKeyFormula", object.getProcessKeyFormula(), "");
	}
}
