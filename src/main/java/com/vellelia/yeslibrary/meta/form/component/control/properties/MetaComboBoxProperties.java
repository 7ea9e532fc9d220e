/*
 * Holds the settings of a combo box: item sources (a fixed item collection, a formula script, a
 * query definition, a group key and global items), display values such as prompt text, style, edit
 * type, column count and pop animation, and a list of dependent fields. createChildMetaObject
 * builds the three meta-object children while a definition is read, getChildMetaObjects reports
 * them and clone deep-copies them. The dependent-field list starts from the comma-separated
 * itemsDependency string and grows in doPostProcess with the query's dependent fields.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDefaultItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MetaComboBoxProperties extends AbstractMetaObject {

	public static final int DEFAULT_COLUMN_COUNT = 3;

	private boolean isEditable = false;
	private MetaBaseScript formulaItems = null;
	private String itemsDependency = "";
	/**
	 * Rebuilt by setItemsDependency and extended without duplicates by doPostProcess;
	 * getDependedFields hands out this same list, so changes made through it change this object.
	 */
	private List<String> dependentFields = new ArrayList<String>();
	private MetaQueryDef query = null;
	private int sourceType = 0;
	private String groupKey = "";
	private String globalItems = "";
	private boolean integerValue = false;
	private String promptText = "";
	private int style = 0;
	private int editType = 0;// 编辑模式 0-默认
	private int columnCount = DEFAULT_COLUMN_COUNT;
	// 弹出动画
	private String popAnim = "";

	private MetaListBoxItemCollection items = new MetaListBoxItemCollection();

	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	public boolean isEditable() {
		return this.isEditable;
	}

	public String getGlobalItems() {
		return this.globalItems;
	}

	public void setGlobalItems(String globalItems) {
		this.globalItems = globalItems;
	}

	public void setFormulaItems(MetaBaseScript formulaItems) {
		this.formulaItems = formulaItems;
	}

	public MetaBaseScript getFormulaItems() {

		return this.formulaItems;
	}

	public List<String> getDependedFields() {
		return this.dependentFields;
	}

	public String getItemsDependency() {
		return this.itemsDependency;
	}

	/**
	 * Resets the string to "" and empties the list before anything else, so null or "" leaves both
	 * empty. A non-empty value is stored and split on commas with no trimming or de-duplication:
	 * "X,Y,X" yields [X, Y, X], and "X, Y" yields [X, " Y"], while trailing empty pieces vanish,
	 * so "X,," yields [X].
	 */
	public void setItemsDependency(String itemsDependency) {
		this.itemsDependency = "";
		this.dependentFields.clear();
		if (itemsDependency != null && itemsDependency.length() > 0) {
			this.itemsDependency = itemsDependency;
			String[] itemArray = this.itemsDependency.split(",");

			for (String item : itemArray) {
			    this.dependentFields.add(item);
			}
		}

	}

	public void setDependentFields(List<String> dependentFields) {
		this.dependentFields = dependentFields;
	}

	public boolean isIntegerValue() {
		return this.integerValue;
	}

	public void setIntegerValue(boolean integerValue) {
		this.integerValue = integerValue;
	}

	public int getItemCount() {
		return this.items.size();
	}

	public MetaDefaultItem getItem(int index) {
		return this.items.get(index);
	}

	public void setItems(MetaListBoxItemCollection items) {
		this.items = items;
	}

	public MetaListBoxItemCollection getItems() {
		return this.items;
	}

	public void setQueryDef(MetaQueryDef value) {
		this.query = value;
	}

	public MetaQueryDef getQueryDef() {
		return this.query;
	}

	public int getSourceType() {
		return this.sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	/**
	 * 下拉框分组名
	 */
	public String getGroupKey() {
		return this.groupKey;
	}

	/**
	 * 下拉框分组名
	 */
	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public void setPromptText(String promptText) {
		this.promptText = promptText;
	}

	public String getPromptText() {
		return this.promptText;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getEditType() {
		return editType;
	}

	public void setEditType(int editType) {
		this.editType = editType;
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public String getPopAnim() {
		return popAnim;
	}

	public void setPopAnim(String popAnim) {
		this.popAnim = popAnim;
	}

	public void getChildMetaObjects(LinkedList<Object> list) {
		// The children go out in the order items, formula script, query; the last two stay null
		// until their tags are read or their setters are called.
		this.addAll(list, new AbstractMetaObject[]{this.items, this.formulaItems, this.query});
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);

		if (this.query == null)
			return;

		this.query.doPostProcess(flag, callback);
		// 合并 querydef 依赖的字段
		List<String> qryDependFields = this.query.getDependedFields();
		if (qryDependFields != null) {
			for (String field : qryDependFields) {
				if (!this.dependentFields.contains(field)) {
					this.dependentFields.add(field);
				}
			}
		}
	}

	public String getTagName() {
		return null;
	}

	/**
	 * Tags go to the item collection first; FormulaItems and QueryDef are checked only when it
	 * declines, case-insensitively, and a repeated tag overwrites the earlier object. Unknown tags
	 * yield null.
	 */
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObj = this.items.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (metaObj == null) {
			if (tagName.equalsIgnoreCase("FormulaItems")) {
				this.formulaItems = new MetaBaseScript("FormulaItems");
				metaObj = this.formulaItems;
			} else if (tagName.equalsIgnoreCase("QueryDef")) {
				this.query = new MetaQueryDef();
				metaObj = this.query;
			}
		}

		return metaObj;
	}

	/**
	 * Copies items, formula script and query by cloning them, and skips items when null.
	 * setItemsDependency fills the copy's list from the string only; the later setDependentFields
	 * replaces that with a copy of this list, which keeps any fields merged by doPostProcess.
	 */
	public MetaComboBoxProperties clone() {
		MetaComboBoxProperties newComboProp = this.newInstance();
		newComboProp.setEditable(this.isEditable);
		newComboProp.setItems(this.items == null ? null : this.items.clone());

		newComboProp.setFormulaItems(this.formulaItems == null ? null : this.formulaItems.clone());
		newComboProp.setItemsDependency(this.itemsDependency);
		newComboProp.setQueryDef(this.query != null ? this.query.clone() : null);
		newComboProp.setSourceType(this.sourceType);
		newComboProp.setGroupKey(this.groupKey);
		newComboProp.setGlobalItems(this.globalItems);
		newComboProp.setIntegerValue(this.integerValue);
		newComboProp.setDependentFields(this.dependentFields == null ? null : new ArrayList<String>(this.dependentFields));
		newComboProp.setPromptText(this.promptText);
		newComboProp.setStyle(this.style);
		newComboProp.setEditType(this.editType);
		newComboProp.setColumnCount(this.columnCount);
		newComboProp.setPopAnim(this.popAnim);
		return newComboProp;
	}

	public MetaComboBoxProperties newInstance() {
		return new MetaComboBoxProperties();
	}
}
