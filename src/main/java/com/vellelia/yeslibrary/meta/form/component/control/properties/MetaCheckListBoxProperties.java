/*
 * Holds the settings of a check list box: item sources (a fixed item collection, a formula script,
 * a query definition, a group key and global items), display values such as prompt text, style,
 * edit type and column count, and a list of dependent fields. The item collection, formula script
 * and query are the meta-object children: createChildMetaObject builds them while a definition is
 * read, getChildMetaObjects reports them, and clone deep-copies them. The dependent-field list is
 * filled from the comma-separated itemsDependency string and later extended by doPostProcess with
 * the query's own dependent fields, so its contents before and after post-processing can differ.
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

public class MetaCheckListBoxProperties extends AbstractMetaObject {
	/**
	 * columnCount below starts at a literal 3 rather than at this constant, so changing the
	 * constant alone leaves that default as it is.
	 */
	public static final int DEFAULT_COLUMN_COUNT = 3;
	private boolean isEditable = false;
	private MetaBaseScript formulaItems = null;
	private String itemsDependency = "";
	/**
	 * Kept in step with itemsDependency by setItemsDependency and extended by doPostProcess;
	 * getDependedFields returns this list itself, so a caller that changes it changes this object.
	 */
	private List<String> dependentFields = new ArrayList<String>();
	private MetaQueryDef query = null;
	private int sourceType = 0;
	private String groupKey = "";
	private String globalItems = "";
	private String promptText = "";
	private int style = 0;
	private int editType = 0;
	private int columnCount = 3;
	private boolean integerValue = false;
	private String popAnim = "";
	private MetaListBoxItemCollection items = new MetaListBoxItemCollection();

	public String getGroupKey() {
		return this.groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	public boolean isEditable() {
		return this.isEditable;
	}

	public List<String> getDependedFields() {
		return this.dependentFields;
	}

	public String getItemsDependency() {
		return this.itemsDependency;
	}

	public String getGlobalItems() {
		return this.globalItems;
	}

	public void setGlobalItems(String globalItems) {
		this.globalItems = globalItems;
	}

	public boolean isIntegerValue() {
		return this.integerValue;
	}

	public void setIntegerValue(boolean integerValue) {
		this.integerValue = integerValue;
	}

	public MetaQueryDef getQuery() {
		return this.query;
	}

	public void setQuery(MetaQueryDef query) {
		this.query = query;
	}

	/**
	 * Clears both the string and the list first, so a second call replaces rather than adds, and a
	 * null or empty argument leaves "" and an empty list. Otherwise the string is split on commas
	 * without trimming, and every piece is added, duplicates included: "A,B" gives [A, B], "A, B"
	 * gives [A, " B"], and trailing empty pieces are dropped, so "A," gives [A].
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

	public void setFormulaItems(MetaBaseScript formulaItems) {
		this.formulaItems = formulaItems;
	}

	public MetaBaseScript getFormulaItems() {
		return this.formulaItems;
	}

	public int getItemCount() {
		return this.items.size();
	}

	public void setPromptText(String promptText) {
		this.promptText = promptText;
	}

	public String getPromptText() {
		return this.promptText;
	}

	public int getStyle() {
		return this.style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getEditType() {
		return this.editType;
	}

	public void setEditType(int editType) {
		this.editType = editType;
	}

	public int getColumnCount() {
		return this.columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
	}

	public MetaDefaultItem getItem(int index) {
		return this.items.get(index);
	}

	public void setItems(MetaListBoxItemCollection items) {
		this.items = items;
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

	public MetaListBoxItemCollection getItems() {
		return this.items;
	}

	public String getPopAnim() {
		return this.popAnim;
	}

	public void setPopAnim(String popAnim) {
		this.popAnim = popAnim;
	}

	public void getChildMetaObjects(LinkedList<Object> list) {
		// Reports the item collection, formula script and query in that order; the script and
		// query may still be null.
		this.addAll(list, new AbstractMetaObject[]{this.items, this.formulaItems, this.query});
	}

	/**
	 * Runs the base post-processing, then the query's own, and only then reads the query's
	 * dependent fields, appending each one not yet present. With [A, B] here and [B, C] from the
	 * query the result is [A, B, C]. With no query, or a null list from it, the fields stay as
	 * they are.
	 */
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		if (this.query != null) {
			this.query.doPostProcess(flag, callback);
			List<String> queryDependedFields = this.query.getDependedFields();
			if (queryDependedFields != null) {
				for (String stateField : queryDependedFields) {
					if (!this.dependentFields.contains(stateField)) {
						this.dependentFields.add(stateField);
					}
				}
			}
		}

	}

	public String getTagName() {
		return null;
	}

	/**
	 * The item collection gets the first chance at every tag. Only when it returns null are
	 * FormulaItems and QueryDef tried, ignoring case, and each replaces any script or query built
	 * before; any other tag gives null.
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
	 * Deep-copies items, formula script and query. setItemsDependency rebuilds the copy's list
	 * from the string alone, so the setDependentFields call after it is what carries over fields
	 * merged in by doPostProcess, as a new list rather than a shared one.
	 */
	public MetaCheckListBoxProperties clone() {
		MetaCheckListBoxProperties newCheckListProp = this.newInstance();
		newCheckListProp.setItems(this.items.clone());
		newCheckListProp.setEditable(this.isEditable);
		newCheckListProp.setFormulaItems(this.formulaItems == null ? null : this.formulaItems.clone());
		newCheckListProp.setItemsDependency(this.itemsDependency);
		newCheckListProp.setQueryDef(this.query != null ? this.query.clone() : null);
		newCheckListProp.setSourceType(this.sourceType);
		newCheckListProp.setGroupKey(this.groupKey);
		newCheckListProp.setGlobalItems(this.globalItems);
		newCheckListProp.setDependentFields(this.dependentFields == null ? null : new ArrayList<String>(this.dependentFields));
		newCheckListProp.setPromptText(this.promptText);
		newCheckListProp.setStyle(this.style);
		newCheckListProp.setEditType(this.editType);
		newCheckListProp.setColumnCount(this.columnCount);
		newCheckListProp.setIntegerValue(this.integerValue);
		newCheckListProp.setPopAnim(this.popAnim);
		return newCheckListProp;
	}

	public MetaCheckListBoxProperties newInstance() {
		return new MetaCheckListBoxProperties();
	}
}
