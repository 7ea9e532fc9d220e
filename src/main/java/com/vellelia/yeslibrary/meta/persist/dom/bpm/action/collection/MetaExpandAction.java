/*
 * Reads and writes the BPMGraphInfoPath and WorkFlowHookPath attributes of a MetaExpand as plain
 * strings, with empty-string defaults on both sides so load and save agree.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.expand.MetaExpand;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * ext操作服务定义
 *
 */
public class MetaExpandAction extends BaseDomAction<MetaExpand> {
	
	@Override
	public void load(Document domDocument, Element domEle, MetaExpand object, int version) {
		// Paths are stored as given; no file or class lookup happens in this action.
		object.setBPMGraphInfoPath(DomHelper.readAttr(domEle, "BPMGraphInfoPath", ""));
		object.setWorkFlowHookPath(DomHelper.readAttr(domEle, "WorkFlowHookPath", ""));
	}
	
	@Override
	public void save(Document domDocument, Element domEle, MetaExpand object, int version) {
		// Uses the same attribute names and defaults as load.
		DomHelper.writeAttr(domEle, "BPMGraphInfoPath", object.getBPMGraphInfoPath(), "");
		DomHelper.writeAttr(domEle, "WorkFlowHookPath", object.getWorkFlowHookPath(), "");
	}
}
