/*
 * Holds one filter definition for a control as an unkeyed list of MetaFilterValue children plus
 * scalar settings such as item key, type, expression, query, operator and condition. Child values
 * are built through createChildMetaObject, which links each one back to this filter so that
 * field-type values can register the field keys they read into dependentFields. dependentFields is
 * also filled from the comma-separated filterDependency string. toJSON flattens the settings, the
 * dependency list and every child value into one object. clone copies the settings and gives the
 * copy its own dependency list.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetaFilter extends GenericNoKeyCollection<MetaFilterValue> {
	public static final String TAG_NAME = "Filter";

	private String itemKey = "";

	private int type = -1;

	private String expression = "";

	private String query = "";

	private int op = 0;

	private String filterDependency = "";

	/**
	 * Field keys this filter depends on, filled by addDependedField from child values and by
	 * setFilterDependency. getDependedFields hands out this list itself, and setDependentFields
	 * stores the given list itself, not a copy.
	 */
	private List<String> dependentFields = new ArrayList<String>();

	private String condition = "";

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject jsonObj = new JSONObject();

		JSONHelper.writeToJSON(jsonObj, "itemKey", this.itemKey, "");
		JSONHelper.writeToJSON(jsonObj, "type", this.type, -1);
		JSONHelper.writeToJSON(jsonObj, "expression", this.expression, "");
		JSONHelper.writeToJSON(jsonObj, "query", this.query, "");
		JSONHelper.writeToJSON(jsonObj, "op", this.op, -1);
		JSONHelper.writeToJSON(jsonObj, "filterDependency", this.filterDependency, "");
		JSONHelper.writeToJSON(jsonObj, "condition", this.condition, "");

		JSONArray jsDependentFields = new JSONArray();
		for (String field : this.dependentFields) {
			jsDependentFields.put(field);
		}
		jsonObj.put("dependentFields", jsDependentFields);

		// Child values are written in list order under filterValues, each through its own toJSON.
		JSONArray jsFilterValues = new JSONArray();
		for (MetaFilterValue value : this) {
			jsFilterValues.put(value.toJSON());
		}
		jsonObj.put("filterValues", jsFilterValues);

		return jsonObj;
	}

	public String getItemKey() {
		return itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public void setOp(int op) {
		this.op = op;
	}

	public int getOp() {
		return this.op;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	public void setExpression(String expr) {
		this.expression = expr;
	}

	public String getExpression() {
		return this.expression;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getQuery() {
		return this.query;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getCondition() {
		return condition;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		MetaFilterValue filterValue = null;
		// Only FilterValue elements become children, and any other tag returns null and adds
		// nothing. The back link is set before the value is added, so setters called on the value
		// afterwards can reach this filter.
		if ("FilterValue".equals(tagName)) {
			filterValue = new MetaFilterValue();
			filterValue.setFilter(this);
			this.add(filterValue);
		}
		return filterValue;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaFilter clone() {
		MetaFilter obj = (MetaFilter) super.clone();
		obj.setItemKey(this.itemKey);
		obj.setType(this.type);
		obj.setExpression(this.expression);
		obj.setQuery(this.query);
		obj.setOp(this.op);
		obj.setCondition(this.condition);
		// setFilterDependency appends to the clone's current list, which the next line replaces
		// with a copy of this filter's own list, so the clone and the original each keep their own list.
		obj.setFilterDependency(this.filterDependency);
		obj.setDependentFields(new ArrayList<String>(this.dependentFields));

		return obj;
	}

	@Override
	public MetaFilter newInstance() {
		return new MetaFilter();
	}

	/**
	 * Ignores null keys, empty keys and keys already in the list, so this method never adds a key
	 * that is already present.
	 */
	protected void addDependedField(String value) {
		if (value == null || value.length() == 0) {
			return;
		}
		if (!this.dependentFields.contains(value)) {
			this.dependentFields.add(value);
		}
	}

	public List<String> getDependedFields() {
		return dependentFields;
	}

	public void setDependentFields(List<String> dependentFields) {
		this.dependentFields = dependentFields;
	}

	public String getFilterDependency() {
		return filterDependency;
	}

	public void setFilterDependency(String filterDependency) {
		this.filterDependency = filterDependency;
		if (this.filterDependency == null || this.filterDependency.length() <= 0) {
			return;
		}
		// Each comma-separated piece is appended without a duplicate check, e.g. "A,B" adds "A"
		// then "B". A null or empty string is still stored but adds nothing.
		for (String field : this.filterDependency.split(",")) {
			this.dependentFields.add(field);
		}

	}
}
