/*
 * Reads and writes a feedback entry's data object key, table key, field key, condition and
 * operation sign as element attributes. The sign is an int on the object and text in the element,
 * and FieldType converts it in each direction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.source.FieldType;
import com.vellelia.yeslibrary.meta.datamap.target.MetaFeedback;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFeedbackAction extends BaseDomAction<MetaFeedback> {

	@Override
	public void load(Document doc, Element parentEle, MetaFeedback feedback, int version) {
		// The key and condition attributes all use "" as their default, matching the defaults
		// passed in save.
		feedback.setDataObjectKey(DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_DATA_OBJECT_KEY, ""));
		feedback.setTableKey(DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_TABLE_KEY, ""));
		feedback.setFieldKey(DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_FIELD_KEY, ""));
		feedback.setCondition(DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_CONDITION, ""));
		
		// The default handed to readAttr is "Assign", and parseOpSign then turns the text into the
		// int the object stores.
		String appendStr = DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_OP_SIGN, "Assign");
		feedback.setOpSign(FieldType.parseOpSign(appendStr));
	}

	@Override
	public void save(Document doc, Element parentEle, MetaFeedback feedback, int version) {
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_DATA_OBJECT_KEY, feedback.getDataObjectKey(), "");
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_TABLE_KEY, feedback.getTableKey(), "");
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_FIELD_KEY, feedback.getFieldKey(), "");
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_CONDITION, feedback.getCondition(), "");
		
		// formatOpSignString turns the stored int back into text. "Assign" is passed as the
		// default, the same text load uses, so both sides agree on the default sign.
		int opSign = feedback.getOpSign();
		String appendStr = FieldType.formatOpSignString(opSign);
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_OP_SIGN, appendStr, "Assign");
	}

}
