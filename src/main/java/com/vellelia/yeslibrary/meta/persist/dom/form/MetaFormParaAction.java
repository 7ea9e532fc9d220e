/*
 * Copies a form parameter element onto a MetaFormPara and back. Strings and the ShareToMid flag
 * pass straight through. Type and DataType are converted through their helpers, and load and save
 * pass matching defaults for every attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.ParameterSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaFormPara;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFormParaAction extends BaseDomAction<MetaFormPara> {

	@Override
	public void load(Document doc, Element node, MetaFormPara obj, int version) {
		obj.setKey(DomHelper.readAttr(node, "Key", ""));
		// The source type is parsed from text here; save converts it back with
		// ParameterSourceType.format, not toString.
		obj.setType(ParameterSourceType.parse(DomHelper.readAttr(node, "Type", "")));
		obj.setFormula(DomHelper.readAttr(node, "Formula", ""));
		obj.setValue(DomHelper.readAttr(node, "Value", ""));
		obj.setDataType(DataType.parse(DomHelper.readAttr(node, "DataType", "")));
		// ShareToMid defaults to true in both directions, unlike every other attribute of this
		// element, whose default is empty text.
		obj.setShareToMid(DomHelper.readAttr(node, "ShareToMid", true));
		obj.setDependency(DomHelper.readAttr(node, "Dependency", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaFormPara obj, int version) {
		DomHelper.writeAttr(node, "Key", obj.getKey(), "");
		// format is the counterpart of the parse call in load, and it writes the same empty
		// default.
		DomHelper.writeAttr(node, "Type", ParameterSourceType.format(obj.getType()), "");
		DomHelper.writeAttr(node, "Formula", obj.getFormula(), "");
		DomHelper.writeAttr(node, "Value", obj.getValue(), "");
		DomHelper.writeAttr(node, "DataType", DataType.toString(obj.getDataType()), "");
		DomHelper.writeAttr(node, "ShareToMid", obj.isShareToMid(), true);
		DomHelper.writeAttr(node, "Dependency", obj.getDependency(), "");
	}

}
