/*
 * Converts loosely typed values into ItemData references. It accepts an ItemData, a List, a
 * JSONArray, or JSON text holding one object or an array of objects. A single object is wrapped in
 * a one-element array so that both shapes yield a list.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.common.json.JSONTypeUtil;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemDataUtil {

	private final static int ItemData = 0;

	/**
	 * Returns null for null input, or for input whose text form is null or empty. Text that does
	 * not parse as ItemData JSON becomes a RuntimeException that quotes it.
	 */
	public static ItemData getItemData(Object value) throws Exception {
		if (value == null) {
			return null;
		}
		if (value instanceof ItemData) {
			return (ItemData) value;
		} else {
			String json = TypeConvertor.toString(value);
			if (json == null || json.length() == 0) {
				return null;
			}
			try {
				JSONObject jsonObj = new JSONObject(json);
				return new ItemData(jsonObj);
			} catch (Exception ex) {
				LogUtils.printStackTrace(ex);
				throw new RuntimeException("转换ItemData时错误,不是指定的ItemData的json格式。" + "json ：[" + json + "]");
			}
		}
	}

	/**
	 * Type 0 is handled as an object and type 1 as an array; any other type throws. The result is
	 * then passed to the Object overload through the cast.
	 */
	public static List<ItemData> getItemDatas(String json) throws Exception {
		JSONArray list;
		int jsonType = JSONTypeUtil.getJSONType(json);
		// 0: JSON object, 1: JSON array
		if (jsonType == 0) {
			JSONObject jSONObject = new JSONObject(json);
			list = new JSONArray();
			list.put(jSONObject);
		} else if (jsonType == 1) {
			list = new JSONArray(json);
		} else {
			throw new RuntimeException("转换ItemData集合时错误， 传入的参数不是json对象。" + "json：" + json);
		}
		return getItemDatas((Object) list);
	}

	/**
	 * A List is returned as it is, with no check that its elements are ItemData. A JSONArray is
	 * used directly, and any other value goes through its text form. For example,
	 * {"itemKey":"Dept","oid":5} yields a one-element list holding Dept_5.
	 */
	public static List<ItemData> getItemDatas(Object value) throws Exception {
		if (value == null) {
			return null;
		}
		if (value instanceof List) {
			return (List<ItemData>) value;
		} else {
			JSONArray list;
			if (value instanceof JSONArray) {
				list = (JSONArray) value;
			} else {
				String json = TypeConvertor.toString(value);
				int jsonType = JSONTypeUtil.getJSONType(json);
				if (jsonType == 0) {
					JSONObject jSONObject = new JSONObject(json);
					list = new JSONArray();
					list.put(jSONObject);
				} else if (jsonType == 1) {
					list = new JSONArray(json);
				} else {
					throw new RuntimeException("转换ItemData集合时错误， 传入的参数不是json对象。" + "json：" + json);
				}
			}
			int len = list.length();
			List<ItemData> costomList = new ArrayList<ItemData>();
			for (int k = 0; k < len; k++) {
				// Each element must be a JSON object, because getJSONObject throws a JSONException
				// otherwise.
				JSONObject jSONObject = list.getJSONObject(k);
				ItemData itemData = new ItemData(jSONObject);
				costomList.add(itemData);
			}
			return costomList;
		}
	}

	/**
	 * Returns null for a null list; otherwise the array keeps the list order.
	 */
	public static JSONArray toJson(List<ItemData> itemDatas) throws Exception {
		if (itemDatas == null) {
			return null;
		}
		JSONArray json = new JSONArray();
		for (ItemData itemData : itemDatas) {
			json.put(itemData.toJSON());
		}
		return json;
	}

}
