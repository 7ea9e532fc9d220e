/*
 * Maps the FieldKey attribute of a feedback field element to and from a MetaFeedbackField, with ""
 * as the default in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.diagram.MetaFeedbackField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFeedbackFieldAction extends BaseDomAction<MetaFeedbackField>{

	@Override
	public void load(Document doc, Element parentEle, MetaFeedbackField metaObject, int version) {
		metaObject.setFieldKey(DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_FIELD_KEY, ""));
	}

	/**
	 * Uses FIELD_FIELD_KEY, the same attribute constant that MetaFeedbackAction uses for its field
	 * key.
	 */
	@Override
	public void save(Document doc, Element parentEle, MetaFeedbackField field, int version) {
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_FIELD_KEY, field.getFieldKey(), "");
	}

}
