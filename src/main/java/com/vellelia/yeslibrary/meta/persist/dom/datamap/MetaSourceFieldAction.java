/*
 * Converts a source field between element attributes and a MetaSourceField. Type, operation sign
 * and edge type are ints on the object and text in the document, converted through FieldType. The
 * condition, target keys, reference key, definition and two boolean flags pass through directly.
 * Load and save handle the same attributes with matching defaults.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.source.FieldType;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSourceFieldAction extends BaseDomAction<MetaSourceField> {

	@Override
	public void load(Document doc, Element parentEle, MetaSourceField field, int version) {
		// One local string is reused for each of the three text-to-int conversions below.
		String appendStr;
		
		// The text defaults handed to readAttr are "Field" for Type, "Assign" for OpSign and
		// "Normal" for EdgeType. Each string is turned into an int by the matching FieldType parse
		// method.
		appendStr = DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_TYPE, "Field");
		field.setType(FieldType.parseType(appendStr));
		
		appendStr = DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_OP_SIGN, "Assign");
		field.setOpSign(FieldType.parseOpSign(appendStr));

		appendStr = DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_EDGE_TYPE, "Normal");
		field.setEdgeType(FieldType.parseEdgeType(appendStr));
		
		field.setCondition(DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_CONDITION, ""));
		
		// 是否可编辑
		field.setEditable(DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_EDITABLE, true));
		
		// The target table key, target field key and reference field key all default to "".
		field.setTargetTableKey(DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_TARGET_TABLE_KEY, ""));
		field.setTargetFieldKey(DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_TARGET_FIELD_KEY, ""));
		field.setRefFieldKey(DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_REF_FIELD_KEY, ""));
		
		field.setDefinition(DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_DEFINITION, ""));
		
		field.setNegtive(DomHelper.readAttr(parentEle, MetaMapConstants.FIELD_NEGTIVE, false));
	}
	
	@Override
	public void save(Document doc, Element parentEle, MetaSourceField field, int version) {
		String appendStr;
				
		// Each int is turned back into text by the matching FieldType format method. The text
		// defaults match the ones load uses, so load and save agree on the default type, sign and
		// edge type.
		int fieldType = field.getType();
		appendStr = FieldType.formatTypeString(fieldType);
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_TYPE, appendStr, "Field");

		int opSign = field.getOpSign();
		appendStr = FieldType.formatOpSignString(opSign);
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_OP_SIGN, appendStr, "Assign");

		int edgeType = field.getEdgeType();
		appendStr = FieldType.formatEdgeTypeString(edgeType);
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_EDGE_TYPE, appendStr, "Normal");
		
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_CONDITION, field.getCondition(), "");
		// Editable defaults to true and IsNegtive to false, as in load.
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_EDITABLE, field.isEditable(), true);
		
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_TARGET_TABLE_KEY, field.getTargetTableKey(), "");
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_TARGET_FIELD_KEY, field.getTargetFieldKey(), "");
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_REF_FIELD_KEY, field.getRefFieldKey(), "");
		
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_DEFINITION, field.getDefinition(), "");
		
		DomHelper.writeAttr(parentEle, MetaMapConstants.FIELD_NEGTIVE, field.isNegtive(), false);		
	}
}
