/*
 * Extends the element handling of MetaBPMElementAction for a MetaExceptionFlow. After the
 * superclass's load or save, it handles the TargetNodeKey string and the ExceptionType integer.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.transition.MetaExceptionFlow;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaBPMElementAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExceptionFlowAction extends MetaBPMElementAction<MetaExceptionFlow>{
	@Override
	public void load(Document domDocument, Element node, MetaExceptionFlow obj, int version) {
		super.load(domDocument, node, obj, version);
		obj.setTargetNodeKey(DomHelper.readAttr(node, "TargetNodeKey", ""));
		// ExceptionType is read through the int overload of readAttr with -1 as the default, and
		// save passes -1 again, so both sides agree on the fallback.
		obj.setExceptionType(DomHelper.readAttr(node, "ExceptionType", -1));
	}

	@Override
	public void save(Document domDocument, Element node, MetaExceptionFlow obj, int version) {
		super.save(domDocument, node, obj, version);
		DomHelper.writeAttr(node, "TargetNodeKey", obj.getTargetNodeKey(), "");
		DomHelper.writeAttr(node, "ExceptionType", obj.getExceptionType(), -1);
	}
}
