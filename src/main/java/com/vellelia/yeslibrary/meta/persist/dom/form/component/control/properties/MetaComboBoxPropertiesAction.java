/*
 * Maps combo box settings between XML attributes and a MetaComboBoxProperties object. It covers
 * the same item-source, display and integer-value attributes as the check list box action, with
 * the same conversions and defaults, plus an Editable flag that is read and written first.
 * loadImpl sets only the fields whose attribute is present, and saveImpl writes every field back
 * with its default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.def.SelectSourceType;
import com.vellelia.yeslibrary.common.def.SelectStyle;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaComboBoxProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaComboBoxPropertiesAction extends DomPropertiesAction<MetaComboBoxProperties> {

	@Override
	public void loadImpl(Document document, Element node, MetaComboBoxProperties obj, int version) {

		String s;
		s = DomHelper.readAttr(node, "Editable", null);
		if (s != null) {
			// Editable becomes true only for "true" in any case; other text such as "1" loads as
			// false.
			obj.setEditable(Boolean.parseBoolean(s));
		}
		s = DomHelper.readAttr(node, "ItemsDependency", null);
		if (s != null) {
			obj.setItemsDependency(s);
		}
		s = DomHelper.readAttr(node, "SourceType", null);
		if (s != null) {
			// The enum-valued attributes (SourceType, Style and EditType) are parsed here and
			// turned back into text by the matching format method in saveImpl.
			obj.setSourceType(SelectSourceType.parse(s));
		}
		s = DomHelper.readAttr(node, "GroupKey", null);
		if (s != null) {
			obj.setGroupKey(s);
		}
		s = DomHelper.readAttr(node, "GlobalItems", null);
		if (s != null) {
			obj.setGlobalItems(s);
		}
		s = DomHelper.readAttr(node, "IntegerValue", null);
		if (s != null) {
			obj.setIntegerValue(Boolean.parseBoolean(s));
		}
		s = DomHelper.readAttr(node, "PromptText", null);
		if (s != null) {
			obj.setPromptText(s);
		}
		s = DomHelper.readAttr(node, "Style", null);
		if (s != null) {
			obj.setStyle(SelectStyle.parse(s));
		}
		s = DomHelper.readAttr(node, "EditType", null);
		if (s != null) {
			obj.setEditType(SelectEditType.parse(s));
		}
		s = DomHelper.readAttr(node, "ColumnCount", null);
		if (s != null) {
			// A non-integer ColumnCount makes Integer.parseInt throw NumberFormatException, which
			// ends the load before the later PopAnim attribute is read.
			obj.setColumnCount(Integer.parseInt(s));
		}
		s = DomHelper.readAttr(node, "PopAnim", null);
		if (s != null) {
			obj.setPopAnim(s);
		}
	}

	@Override
	public void saveImpl(Document document, Element node, MetaComboBoxProperties obj, int version) {

		// Defaults passed to writeAttr: false for the flags, "" for text, "Items" for SourceType,
		// "Pop" for Style and EditType, and 3 for ColumnCount.
		DomHelper.writeAttr(node, "Editable", obj.isEditable(), false);
		DomHelper.writeAttr(node, "ItemsDependency", obj.getItemsDependency(), "");
		DomHelper.writeAttr(node, "SourceType", SelectSourceType.format(obj.getSourceType()), "Items");
		DomHelper.writeAttr(node, "GroupKey", obj.getGroupKey(), "");
		DomHelper.writeAttr(node, "GlobalItems", obj.getGlobalItems(), "");
		DomHelper.writeAttr(node, "IntegerValue", obj.isIntegerValue(), false);
		DomHelper.writeAttr(node, "PromptText", obj.getPromptText(), "");
		DomHelper.writeAttr(node, "Style", SelectStyle.format(obj.getStyle()), "Pop");
		DomHelper.writeAttr(node, "EditType", SelectEditType.format(obj.getEditType()), "Pop");
		DomHelper.writeAttr(node, "ColumnCount", obj.getColumnCount(), 3);
		DomHelper.writeAttr(node, "PopAnim", obj.getPopAnim(), "");

	}
}
