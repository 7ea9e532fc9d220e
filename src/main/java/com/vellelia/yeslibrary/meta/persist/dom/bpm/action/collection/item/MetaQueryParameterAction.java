/*
 * Converts a MetaQueryParameter to and from a DOM element. The Formula attribute is plain text,
 * and DataType is stored as a string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaQueryParameter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaQueryParameterAction extends BaseDomAction<MetaQueryParameter> {
	@Override
    public void load(Document domDocument, Element node, MetaQueryParameter obj, int version) {
		obj.setFormula(DomHelper.readAttr(node, "Formula", ""));
		// DataType is read as text and converted with DataType.parse, with the string -1 as
		// readAttr's default. Save converts back with DataType.toString and passes the same -1
		// default.
		obj.setDataType(DataType.parse(DomHelper.readAttr(node, "DataType", "-1")));
    }

	@Override
    public void save(Document domDocument, Element node, MetaQueryParameter obj, int version) {
		DomHelper.writeAttr(node, "Formula", obj.getFormula(), "");
		DomHelper.writeAttr(node, "DataType", DataType.toString(obj.getDataType()), "-1");
    }
}
