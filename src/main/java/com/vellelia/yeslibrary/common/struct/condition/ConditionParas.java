/*
 * Holds a form key and an ordered list of condition items, and converts them to and from a JSON
 * object with a condFormKey string and a condParas array. fromJSON replaces the whole list and
 * builds each element as a ConditionItem, while add accepts any TranformConditionItem. get
 * upgrades a plain item to a ConditionItem on demand and stores it back, so later calls return
 * that same instance.
 */
package com.vellelia.yeslibrary.common.struct.condition;

import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConditionParas implements JSONSerializable {

	private String conditionFormKey = "";
	/**
	 * Elements may be plain TranformConditionItem objects from add or ConditionItem objects from
	 * fromJSON. get converts the former when they are read.
	 */
	private ArrayList<TranformConditionItem> condItems = new ArrayList<TranformConditionItem>();

	@Override
	public void fromJSON(JSONObject json) throws SerializationException, JSONException {
		// optString yields an empty string when the key is absent.
		this.conditionFormKey = json.optString(ConditionJSONConstants.CONDPARAS_CONDFOMRKEY);
		JSONArray condParasJSON;
		// A missing condParas key gives an empty list rather than an error. getJSONArray throws if
		// the key holds something other than an array.
		if (json.has(ConditionJSONConstants.CONDPARAS_ITEMS)) {
			condParasJSON = json.getJSONArray(ConditionJSONConstants.CONDPARAS_ITEMS);
		}
		else {
			condParasJSON = new JSONArray();
		}

		// Clearing first makes fromJSON replace earlier items instead of appending to them.
		this.condItems.clear();
		for (int i = 0; i < condParasJSON.length(); i++) {
			JSONObject itemInfo = condParasJSON.getJSONObject(i);
			ConditionItem conditionItem = new ConditionItem(itemInfo);
			this.condItems.add(conditionItem);
		}
	}

	@Override
	public JSONObject toJSON() throws SerializationException, StructException, JSONException {
		JSONObject paramJSON = new JSONObject();
		JSONArray condParasJSON = new JSONArray();

		paramJSON.put(ConditionJSONConstants.CONDPARAS_CONDFOMRKEY, this.conditionFormKey);

		// Each item serializes itself, and the array keeps the list order.
		for (TranformConditionItem condItem : this.condItems) {
			condParasJSON.put(condItem.toJSON());
		}
		paramJSON.put(ConditionJSONConstants.CONDPARAS_ITEMS, condParasJSON);
		return paramJSON;
	}

	public void setConditionFormKey(String formKey) {
		this.conditionFormKey = formKey;
	}

	public String getConditionFormKey() {
		return this.conditionFormKey;
	}

	public void add(TranformConditionItem item) {
		this.condItems.add(item);
	}

	/**
	 * Returns the item at index as a ConditionItem. A plain TranformConditionItem is converted
	 * through toJSON and the JSONObject constructor, which carry only inherited fields. The list
	 * slot is then overwritten, so the conversion happens once. Any exception, including an index
	 * out of range, is logged and null is returned instead of thrown.
	 */
	public ConditionItem get(int index) {
		try {
			TranformConditionItem conditon = this.condItems.get(index);

			if (conditon instanceof ConditionItem) {
				return (ConditionItem) conditon;
			} else {
				ConditionItem condition = new ConditionItem(conditon.toJSON());
				this.condItems.set(index, condition);
				return condition;
			}
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
		return null;
	}

	public int size() {
		return this.condItems.size();
	}

	public void clear() {
		this.condItems.clear();
	}

	/**
	 * Returns the JSON text, or an empty string when toJSON raises a StructException, which is
	 * logged. SerializationException and JSONException still propagate to the caller.
	 */
	public String toJSONString() throws SerializationException, JSONException {
		try {
			JSONObject json = this.toJSON();
			if (json != null)
				return json.toString();
		} catch (StructException e) {
			LogUtils.printStackTrace(e);
		}
		return "";
	}

}
