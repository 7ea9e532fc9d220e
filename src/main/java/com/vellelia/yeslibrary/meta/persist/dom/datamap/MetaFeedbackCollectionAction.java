/*
 * Moves three settings of a feedback collection, its status field key, status value and condition,
 * between an element's attributes and a MetaFeedbackCollection.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.diagram.MetaFeedbackCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFeedbackCollectionAction extends BaseDomAction<MetaFeedbackCollection> {

	@Override
	public void load(Document doc, Element parentEle, MetaFeedbackCollection metaObject, int version) {
		// FEEDBACK_CONDITION holds the same text, "Condition", as FIELD_CONDITION, so this
		// collection and a single feedback entry share one attribute name.
		metaObject.setStatusFieldKey(DomHelper.readAttr(parentEle, MetaMapConstants.FEEDBACK_STATUSFIELDKEY, ""));
		metaObject.setStatusValue(DomHelper.readAttr(parentEle, MetaMapConstants.FEEDBACK_STATUSVALUE, ""));
		metaObject.setCondition(DomHelper.readAttr(parentEle, MetaMapConstants.FEEDBACK_CONDITION, ""));
	}

	@Override
	public void save(Document doc, Element parentEle, MetaFeedbackCollection metaObject, int version) {
		// Save writes the same three attributes, in the same order, with the same "" defaults that
		// load uses.
		DomHelper.writeAttr(parentEle, MetaMapConstants.FEEDBACK_STATUSFIELDKEY, metaObject.getStatusFieldKey(), "");
		DomHelper.writeAttr(parentEle, MetaMapConstants.FEEDBACK_STATUSVALUE, metaObject.getStatusValue(), "");
		DomHelper.writeAttr(parentEle, MetaMapConstants.FEEDBACK_CONDITION, metaObject.getCondition(), "");
	}
}
