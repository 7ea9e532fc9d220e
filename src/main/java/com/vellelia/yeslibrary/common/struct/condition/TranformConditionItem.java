/*
 * Holds one filter condition and maps it to and from JSON. It carries a key, a control type code,
 * a value whose Java form depends on that type, an item key, a state mask and an optional filter
 * object. toJSON and fromJSON pass the value through value2Json and json2Value, which agree by
 * type. A date becomes epoch milliseconds and back, and dictionary types turn ItemData into JSON
 * objects or arrays and back. Values of other types pass through unchanged, and cloneValue lets
 * subclasses copy every field into a new instance.
 */
package com.vellelia.yeslibrary.common.struct.condition;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DictStateMask;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranformConditionItem implements JSONSerializable {
	private String key = "";
	/**
	 * -1 means no type, and with it the value is not converted in either direction.
	 */
	private int type = -1;
	private boolean onlyDate = true;
	private Object value = "";
	private String itemKey = "";
	/**
	 * Starts at DictStateMask.All, while fromJSON falls back to the literal 7 when the key is
	 * absent.
	 */
	private int stateMask = DictStateMask.All;
	private JSONObject filter = null; // 用于前端字典的筛选

	public TranformConditionItem() {

	}

	public TranformConditionItem(JSONObject jsonObject) throws SerializationException, JSONException {
		fromJSON(jsonObject);
	}

	@Override
	public JSONObject toJSON() throws StructException, JSONException {

		JSONObject json = new JSONObject();
		json.put(ConditionJSONConstants.COND_KEY, this.key);
		JSONHelper.writeToJSON(json, ConditionJSONConstants.COND_TYPE, this.type, -1);
		// The conversion is chosen by the type field. When value2Json returns null, org.json's put
		// removes the value key instead of writing a null.
		json.put(ConditionJSONConstants.COND_VALUE, this.value2Json(this.type, this.value));
		json.put(ConditionJSONConstants.COND_ONLYDATE, this.onlyDate);
		json.put(ConditionJSONConstants.COND_ITEMKEY, this.itemKey);
		// The literal 7 matches the fallback that fromJSON uses for a missing stateMask.
		JSONHelper.writeToJSON(json, ConditionJSONConstants.COND_STATEMASK, this.stateMask, 7);
		// With a null filter, put removes the key, so no filter property is written.
		json.put(ConditionJSONConstants.COND_FILTER, this.filter);

		return json;
	}

	@Override
	public void fromJSON(JSONObject jsonObject) throws SerializationException, JSONException {
		// Missing keys fall back to the defaults given in these calls. For example, an empty
		// object yields key "", type -1, onlyDate true and stateMask 7.
		this.key = JSONHelper.readFromJSON(jsonObject, ConditionJSONConstants.COND_KEY, "");

		this.type = JSONHelper.readFromJSON(jsonObject, ConditionJSONConstants.COND_TYPE, -1);

		// Type is read before value because json2Value picks its conversion from it. opt returns
		// null for a missing value key.
		this.value = this.json2Value(this.type, jsonObject.opt(ConditionJSONConstants.COND_VALUE));

		this.onlyDate = JSONHelper.readFromJSON(jsonObject, ConditionJSONConstants.COND_ONLYDATE, true);

		this.itemKey = JSONHelper.readFromJSON(jsonObject, ConditionJSONConstants.COND_ITEMKEY, "");

		this.stateMask = JSONHelper.readFromJSON(jsonObject, ConditionJSONConstants.COND_STATEMASK, 7);

		// optJSONObject gives null when the key is absent or holds a non-object.
		this.filter = jsonObject.optJSONObject(ConditionJSONConstants.COND_FILTER);
	}

	/**
	 * Converts the in-memory value for JSON by control type. A DATEPICKER value goes through
	 * TypeConvertor.toDate and becomes its epoch milliseconds as a long. A List of two ItemData
	 * under a dictionary type becomes a JSONArray of two objects. Any other type returns the value
	 * unchanged, and a null value is returned as null before the switch.
	 */
	private Object value2Json(int type, Object value) throws SerializationException, JSONException {
		if (value == null)
			return value;
		switch (type) {
		case ControlType.DATEPICKER: // date
			value = TypeConvertor.toDate(value).getTime();
			break;
		case ControlType.DICT: // dictionary item types
		case ControlType.DYNAMICDICT:
		case ControlType.COMPDICT: {
			if (value instanceof ItemData) {
				value = ((ItemData) value).toJSON();
			} else if (value instanceof List) {
				JSONArray items = new JSONArray();
				@SuppressWarnings("unchecked")
				List<ItemData> data = (List<ItemData>) value;
				for (ItemData item : data) {
					items.put(item.toJSON());
				}
				value = items;
			} else if (value instanceof ItemData[]) {
				JSONArray items = new JSONArray();
				for (ItemData item : (ItemData[]) value) {
					items.put(item.toJSON());
				}
				value = items;
			} else {
				// Any other value under a dictionary type, such as a plain string, is dropped to
				// null rather than written.
				value = null;
			}
		}
			break;
		}
		return value;
	}

	/**
	 * Reverses value2Json. A dictionary array always comes back as an ItemData[], even if it was
	 * written from a List, and a single object comes back as one ItemData. A DATEPICKER value is
	 * read as a long through TypeConvertor and wrapped in a Date.
	 */
	private Object json2Value(int type, Object value) throws StructException, JSONException {
		switch (type) {
		case ControlType.DATEPICKER: // date
			value = new Date(TypeConvertor.toLong(value).longValue());
			break;
		case ControlType.DICT: // dictionary item types
		case ControlType.DYNAMICDICT:
		case ControlType.COMPDICT: {
			if (value instanceof JSONArray) {
				JSONArray valueArray = (JSONArray) value;
				int len = valueArray.length();
				ItemData[] values = new ItemData[len];
				for (int i = 0; i < len; i++) {
					// getJSONObject throws JSONException if an element is not an object, and that
					// aborts fromJSON.
					values[i] = new ItemData(valueArray.getJSONObject(i));
				}
				value = values;
			} else if (value instanceof JSONObject) {
				value = new ItemData((JSONObject) value);
			} else {
				value = null;
			}
		}
			break;
		}
		return value;
	}

	/**
	 * Copies every field into item by reference. Afterwards value and filter are the same objects
	 * in both items, so changing a shared JSONObject or ItemData affects both.
	 */
	protected void cloneValue(TranformConditionItem item) {
		item.setKey(key);
		item.setOnlyDate(this.onlyDate);
		item.setType(type);
		item.setValue(value);
		item.setItemKey(this.itemKey);
		item.setStateMask(this.stateMask);
		item.setFilter(this.filter);
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isOnlyDate() {
		return onlyDate;
	}

	public void setOnlyDate(boolean onlyDate) {
		this.onlyDate = onlyDate;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public String getItemKey() {
		return itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public int getStateMask() {
		return stateMask;
	}

	public void setStateMask(int stateMask) {
		this.stateMask = stateMask;
	}

	public JSONObject getFilter() {
		return filter;
	}

	public void setFilter(JSONObject filter) {
		this.filter = filter;
	}

}
