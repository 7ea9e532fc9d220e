/*
 * Maps a control's data binding attributes between a DOM element and a MetaDataBinding: table and
 * column keys, the required flag, change handlers, default values, check rules, error text and
 * icons. It extends BaseDomAction directly, so there is no base-class pass over common attributes.
 * Save writes the ValueChanging and ValueChanged text only when the meta object holds no node form
 * of that handler.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataBindingAction extends BaseDomAction<MetaDataBinding> {

	@Override
	public void load(Document document, Element element, MetaDataBinding meta, int version) {
		// Every text attribute falls back to the empty string; Required is the only boolean and
		// falls back to false, as in save.
		meta.setColumnKey(DomHelper.readAttr(element, "ColumnKey", ""));
		meta.setTableKey(DomHelper.readAttr(element, "TableKey", ""));
		meta.setRequired(DomHelper.readAttr(element, "Required", false));
		meta.setValueChanging(DomHelper.readAttr(element, "ValueChanging", ""));
		meta.setValueChanged(DomHelper.readAttr(element, "ValueChanged", ""));
		meta.setDefaultValue(DomHelper.readAttr(element, "DefaultValue", ""));
		meta.setDefaultFormulaValue(DomHelper.readAttr(element, "DefaultFormulaValue", ""));
		meta.setValueDependency(DomHelper.readAttr(element, "ValueDependency", ""));
		meta.setCheckRule(DomHelper.readAttr(element, "CheckRule", ""));
		meta.setErrorInfo(DomHelper.readAttr(element, "ErrorInfo", ""));
		meta.setErrorStringID(DomHelper.readAttr(element, "ErrorStringID", ""));
		meta.setCheckDependency(DomHelper.readAttr(element, "CheckDependency", ""));
		meta.setLevelSum(DomHelper.readAttr(element, "LevelSum", ""));
		meta.setRequiredIcon(DomHelper.readAttr(element, "RequiredIcon", ""));
		meta.setCheckRulePassIcon(DomHelper.readAttr(element, "CheckRulePassIcon", ""));
		meta.setCheckRuleErrorIcon(DomHelper.readAttr(element, "CheckRuleErrorIcon", ""));
	}

	@Override
	public void save(Document document, Element element, MetaDataBinding meta, int version) {
		DomHelper.writeAttr(element, "ColumnKey", meta.getColumnKey(), "");
		DomHelper.writeAttr(element, "TableKey", meta.getTableKey(), "");
		DomHelper.writeAttr(element, "Required", meta.isRequired(), false);
		// Starts as the empty string, which is also the attribute default below, so when a
		// ValueChanging node exists the attribute is written as its default rather than as the
		// handler text.
		String valueChanging = "";
		if (meta.getValueChangingNode() == null) {
			valueChanging = meta.getValueChanging();
		}
		// ValueChanged follows the same rule against its own node, independently of the
		// ValueChanging check.
		String valueChanged = "";
		if (meta.getValueChangedNode() == null) {
			valueChanged = meta.getValueChanged();
		}
		// The strings chosen above are written, not the raw getter values. For example, if a
		// ValueChanging node exists and the text is "x", "" is written for ValueChanging.
		DomHelper.writeAttr(element, "ValueChanging", valueChanging, "");
		DomHelper.writeAttr(element, "ValueChanged", valueChanged, "");
		DomHelper.writeAttr(element, "DefaultValue", meta.getDefaultValue(), "");
		DomHelper.writeAttr(element, "DefaultFormulaValue", meta.getDefaultFormulaValue(), "");
		DomHelper.writeAttr(element, "ValueDependency", meta.getValueDependency(), "");
		DomHelper.writeAttr(element, "CheckRule", meta.getCheckRule(), "");
		DomHelper.writeAttr(element, "ErrorInfo", meta.getErrorInfo(), "");
		DomHelper.writeAttr(element, "ErrorStringID", meta.getErrorStringID(), "");
		DomHelper.writeAttr(element, "CheckDependency", meta.getCheckDependency(), "");
		DomHelper.writeAttr(element, "LevelSum", meta.getLevelSum(), "");
		DomHelper.writeAttr(element, "RequiredIcon", meta.getRequiredIcon(), "");
		DomHelper.writeAttr(element, "CheckRulePassIcon", meta.getCheckRulePassIcon(), "");
		DomHelper.writeAttr(element, "CheckRuleErrorIcon", meta.getCheckRuleErrorIcon(), "");
	}

}
