/*
 * Persists one grid designer property entry as six attributes on its element. load replaces all
 * six fields on every call, using an empty string for missing attributes except DataType, which
 * falls back to "String" before JavaDataType.parse. save writes the same attributes with the same
 * defaults, turning DataType back into text through JavaDataType.toString.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.JavaDataType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaGridDesignerProp;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridDesignerPropAction extends BaseDomAction<MetaGridDesignerProp> {

	@Override
	public void load(Document domDocument, Element domElement, MetaGridDesignerProp obj, int version) {
		obj.setKey(DomHelper.readAttr(domElement, "Key", ""));
		obj.setCaption(DomHelper.readAttr(domElement, "Caption", ""));
		// With no DataType attribute, the value parsed is "String", which matches the default that
		// save supplies.
		obj.setDataType(JavaDataType.parse(DomHelper.readAttr(domElement, "DataType", "String")));
		// EditorType and EditorImpl are kept as raw strings, with no parsing.
		obj.setEditorType(DomHelper.readAttr(domElement, "EditorType", ""));
		obj.setEditorImpl(DomHelper.readAttr(domElement, "EditorImpl", ""));
		obj.setItemKey(DomHelper.readAttr(domElement, "ItemKey", ""));
	}

	@Override
	public void save(Document domDocument, Element domElement, MetaGridDesignerProp obj, int version) {
		DomHelper.writeAttr(domElement, "Key", obj.getKey(), "");
		DomHelper.writeAttr(domElement, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(domElement, "DataType", JavaDataType.toString(obj.getDataType()), "String");
		DomHelper.writeAttr(domElement, "EditorType", obj.getEditorType(), "");
		DomHelper.writeAttr(domElement, "EditorImpl", obj.getEditorImpl(), "");
		DomHelper.writeAttr(domElement, "ItemKey", obj.getItemKey(), "");
	}
}
