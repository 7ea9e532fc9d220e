/*
 * Maps a MetaFilterValue to and from attributes on its element. load sets all six fields every
 * time and uses readAttr defaults for missing attributes: Type falls back to "Formula", CondSign
 * to "=", and the string fields and DataType to an empty string. save turns the enum-like values
 * back into text with FilterValueType.format, DataType.toString and CondSign.toString.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.CondSign;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.FilterValueType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilterValue;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFilterValueAction extends BaseDomAction<MetaFilterValue> {

	@Override
	public void load(Document domDocument, Element node, MetaFilterValue obj, int version) {
		obj.setType(FilterValueType.parse(DomHelper.readAttr(node, "Type", "Formula")));
		obj.setFieldKey(DomHelper.readAttr(node, "FieldKey", ""));
		obj.setRefValue(DomHelper.readAttr(node, "RefValue", ""));
		obj.setParaValue(DomHelper.readAttr(node, "ParaValue", ""));
		obj.setDataType(DataType.parse(DomHelper.readAttr(node, "DataType", "")));
		// The condition sign is stored under the attribute name CondSign but set through setSign.
		obj.setSign(CondSign.parse(DomHelper.readAttr(node, "CondSign", "=")));
	}

	@Override
	public void save(Document domDocument, Element node, MetaFilterValue obj, int version) {
		DomHelper.writeAttr(node, "Type", FilterValueType.format(obj.getType()), "Formula");
		DomHelper.writeAttr(node, "FieldKey", obj.getFieldKey(), "");
		DomHelper.writeAttr(node, "RefValue", obj.getRefValueKey(), "");
		DomHelper.writeAttr(node, "ParaValue", obj.getParaValue(), "");
		DomHelper.writeAttr(node, "DataType", DataType.toString(obj.getDataType()), "");
		DomHelper.writeAttr(node, "CondSign", CondSign.toString(obj.getSign()), "=");
	}
}
