/*
 * Copies a multi-select list box's settings between XML attributes and a
 * MetaCheckListBoxProperties object. These cover where its items come from (source type, group
 * key, global items, dependency), how it is shown (style, edit type, column count, prompt, pop
 * animation) and whether values are integers. Enum-valued attributes go through the parse methods
 * of SelectSourceType, SelectStyle and SelectEditType on load and their format methods on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.def.SelectSourceType;
import com.vellelia.yeslibrary.common.def.SelectStyle;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCheckListBoxProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCheckListBoxPropertiesAction extends DomPropertiesAction<MetaCheckListBoxProperties> {

	@Override
	public void loadImpl(Document document, Element node, MetaCheckListBoxProperties obj, int version) {

		String s;
		s = DomHelper.readAttr(node, "ItemsDependency", null);
		if (s != null) {
			obj.setItemsDependency(s);
		}
		s = DomHelper.readAttr(node, "SourceType", null);
		if (s != null) {
			// SourceType text is converted with SelectSourceType.parse, and saveImpl reverses it
			// with SelectSourceType.format, defaulting to "Items".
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
			// ColumnCount must be an integer string; Integer.parseInt throws NumberFormatException
			// otherwise, for example for "3.5".
			obj.setColumnCount(Integer.parseInt(s));
		}
		s = DomHelper.readAttr(node, "IntegerValue", null);
		if (s != null) {
			// Any IntegerValue text other than "true", ignoring case, loads as false.
			obj.setIntegerValue(Boolean.parseBoolean(s));
		}
		s = DomHelper.readAttr(node, "PopAnim", null);
		if (s != null) {
			obj.setPopAnim(s);
		}
	}

	@Override
	public void saveImpl(Document document, Element node, MetaCheckListBoxProperties obj, int version) {

		DomHelper.writeAttr(node, "ItemsDependency", obj.getItemsDependency(), "");
		DomHelper.writeAttr(node, "SourceType", SelectSourceType.format(obj.getSourceType()), "Items");
		DomHelper.writeAttr(node, "GroupKey", obj.getGroupKey(), "");
		DomHelper.writeAttr(node, "GlobalItems", obj.getGlobalItems(), "");
		DomHelper.writeAttr(node, "PromptText", obj.getPromptText(), "");
		// Style and EditType both pass "Pop" as their default text to writeAttr.
		DomHelper.writeAttr(node, "Style", SelectStyle.format(obj.getStyle()), "Pop");
		DomHelper.writeAttr(node, "EditType", SelectEditType.format(obj.getEditType()), "Pop");
		// ColumnCount's default is 3.
		DomHelper.writeAttr(node, "ColumnCount", obj.getColumnCount(), 3);
		DomHelper.writeAttr(node, "IntegerValue", obj.isIntegerValue(), false);
		DomHelper.writeAttr(node, "PopAnim", obj.getPopAnim(), "");
	}
}
