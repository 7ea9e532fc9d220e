/*
 * Holds where a segmented control gets its choices: a fixed item list, a formula that produces
 * items, or a query. It also holds a source type, a group key, global items, an integer-value flag
 * and the list of fields the items depend on. That list is filled from two places:
 * setItemsDependency splits a comma-separated string into it, and doPostProcess adds the fields
 * the query depends on. While the definition is read, createChildMetaObject first lets the item
 * collection claim a tag, then handles FormulaItems and QueryDef. clone copies every field and
 * gives the copy its own dependency list.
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

public class MetaSegmentedControlProperties extends AbstractMetaObject {
	private MetaListBoxItemCollection items;
	private MetaBaseScript formulaItems;
	private String itemsDependency;
	/**
	 * setItemsDependency keeps this list in step with the itemsDependency string, but
	 * setDependentFields replaces the list without touching the string.
	 */
	private List<String> dependentFields;
	private MetaQueryDef query;
	private int sourceType;
	private String groupKey;
	private String globalItems;
	private boolean integerValue;

	public MetaSegmentedControlProperties() {
		this.items = new MetaListBoxItemCollection();
		this.formulaItems = null;
		this.itemsDependency = "";
		this.dependentFields = new ArrayList<String>();
		this.query = null;
		this.sourceType = 0;
		this.groupKey = "";
		this.globalItems = "";
		this.integerValue = false;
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
	 * Resets the string and clears the list in place, so a list passed earlier to
	 * setDependentFields is emptied as well. The split does no trimming and drops trailing
	 * empties: "a, b" gives "a" and " b", and "a,b," gives "a" and "b". Null or empty input leaves
	 * an empty string and an empty list.
	 */
	public void setItemsDependency(String itemsDependency) {
		this.itemsDependency = "";
		this.dependentFields.clear();
		if (itemsDependency != null && itemsDependency.length() > 0) {
			this.itemsDependency = itemsDependency;
			for (String key : this.itemsDependency.split(",")) {
				this.dependentFields.add(key);
			}
		}
	}

	public void setDependentFields(List<String> fields) {
		this.dependentFields = fields;
	}

	public boolean isIntegerValue() {
		return this.integerValue;
	}

	public void setIntegerValue(boolean isInt) {
		this.integerValue = isInt;
	}

	/**
	 * Both of these delegate to the item collection, so they see items set through setItems or
	 * added while that collection parsed tags.
	 */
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

	public void setQueryDef(MetaQueryDef query) {
		this.query = query;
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

	public String getGroupKey() {
		return this.groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
		addAll(childMetaObjects, new AbstractMetaObject[]{this.items, this.formulaItems, this.query});
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);
		// The query is post-processed before its depended fields are read, and the list is
		// extended only when a query exists.
		if (this.query != null) {
			this.query.doPostProcess(flag, callback);

			List<String> fields = this.query.getDependedFields();
			if (fields != null) {
				for (String field : fields) {
					// A field is added only if it is missing, so an overlap with itemsDependency
					// or a repeated post-process adds no duplicates. For example, the list [a]
					// plus query fields [a, b] becomes [a, b].
					if (!this.dependentFields.contains(field)) {
						this.dependentFields.add(field);
					}
				}
			}
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		// The item collection is asked first, so a tag it recognises is never matched against
		// FormulaItems or QueryDef. Only a null result falls through to those two names, which are
		// compared without regard to case.
		AbstractMetaObject obj = items.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (obj == null) {
			if (tagName.equalsIgnoreCase("FormulaItems")) {
				obj = formulaItems = new MetaBaseScript("FormulaItems");
			} else if (tagName.equalsIgnoreCase("QueryDef")) {
				obj = this.query = new MetaQueryDef();
			}
		}
		return obj;
	}

	@Override
	public MetaSegmentedControlProperties clone() {
		MetaSegmentedControlProperties srcObj = this;
		MetaSegmentedControlProperties newObj = this.newInstance();
		newObj.setItems((srcObj.items == null) ? null : srcObj.items.clone());
		newObj.setFormulaItems((srcObj.formulaItems == null) ? null : srcObj.formulaItems.clone());
		newObj.setItemsDependency(srcObj.itemsDependency);
		newObj.setQueryDef((srcObj.query != null) ? srcObj.query.clone() : null);
		newObj.setSourceType(srcObj.sourceType);
		newObj.setGroupKey(srcObj.groupKey);
		newObj.setGlobalItems(srcObj.globalItems);
		newObj.setIntegerValue(srcObj.integerValue);
		// Runs after setItemsDependency, so the rebuilt list is replaced by a copy of the source's
		// list, and the clone keeps its own list.
		newObj.setDependentFields((srcObj.dependentFields == null) ? null : new ArrayList<String>(srcObj.dependentFields));
		return newObj;
	}

	@Override
	public MetaSegmentedControlProperties newInstance() {
		return new MetaSegmentedControlProperties();
	}

	@Override
	public String getTagName() {
		return null;
	}
}
