/*
 * Holds one dictionary filter: its item, form and field keys, its filter index, its type and
 * source keys, and a list of values. It converts all of this to and from a JSONObject. toJSON
 * writes the six scalar fields and a "values" array. fromJSON requires itemKey, formKey, fieldKey
 * and values, and reads filterIndex, typeDefKey and sourceKey only when they are present. The
 * fields are package-private and have no setters, so they are assigned directly.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class DictItemFilter implements IItemFilter {

	private static final long serialVersionUID = 1L;
	/**
	 * getFilterValues returns this same list, so changes made through it change the filter and
	 * what toJSON writes.
	 */
	final ArrayList<Object> values = new ArrayList<>();
	String itemKey;
	String formKey;
	String fieldKey;
	int filterIndex;
	String typeDefKey;
	String sourceKey;

	@Override
	public String getItemKey() {
		return itemKey;
	}

	@Override
	public String getFormKey() {
		return formKey;
	}

	@Override
	public String getFieldKey() {
		return fieldKey;
	}

	@Override
	public int getFilterIndex() {
		return filterIndex;
	}

	@Override
	public List<Object> getFilterValues() {
		return values;
	}

	@Override
	public String getSourceKey() {
		return sourceKey;
	}

	@Override
	public String getTypeDefKey() {
		return typeDefKey;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject jso = new JSONObject();
		jso.put("itemKey", this.itemKey);
		jso.put("formKey", this.formKey);
		jso.put("fieldKey", this.fieldKey);
		jso.put("filterIndex", this.filterIndex);
		jso.put("typeDefKey", this.typeDefKey);
		jso.put("sourceKey", this.sourceKey);
		// values
		JSONArray vs = new JSONArray();
		for (Object o : values) {
			if (o == null) {
				// Nulls are kept as JSONObject.NULL so every later value stays at its index.
				vs.put(JSONObject.NULL);
			} else {
				if (o instanceof Date) {
					// A Date is written as epoch milliseconds. fromJSON does not turn the number
					// back into a Date.
					vs.put(((Date) o).getTime());
				} else {
					vs.put(o);
				}
			}
		}
		jso.put("values", vs);
		return jso;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		this.itemKey = json.getString("itemKey");
		this.formKey = json.getString("formKey");
		this.fieldKey = json.getString("fieldKey");
		// A missing optional key leaves the field's current value. On a fresh object filterIndex
		// stays 0 and the keys stay null.
		if (json.has("filterIndex")) {
			this.filterIndex = json.getInt("filterIndex");
		}
		if (json.has("typeDefKey")) {
			this.typeDefKey = json.getString("typeDefKey");
		}
		if (json.has("sourceKey")) {
			this.sourceKey = json.getString("sourceKey");
		}
		JSONArray vs = json.getJSONArray("values");
		// The list is cleared first, so fromJSON replaces the values instead of appending to them.
		values.clear();
		for (int i = 0; i < vs.length(); i++) {
			Object value = vs.get(i);
			// This mirrors toJSON: a JSON null becomes a Java null entry.
			if (JSONObject.NULL.equals(value)) {
				values.add(null);
			} else {
				values.add(value);
			}
		}
	}
}
