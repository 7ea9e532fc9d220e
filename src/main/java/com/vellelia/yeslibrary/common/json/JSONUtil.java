/*
 * Converts between JSON text and Java maps, lists and collections using org.json, and classifies
 * text by its first character only. Outgoing conversion passes each value through convert, which
 * turns JSONSerializable objects, collections and maps into their JSON forms and turns null into
 * JSONObject.NULL. Incoming conversion parses the text and copies its keys or elements into new
 * maps and lists. No method keeps state.
 */
package com.vellelia.yeslibrary.common.json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
    public static final int JSON_TYPE_ERROR = -1;
    public static final int JSON_TYPE_OBJECT = 0;
    public static final int JSON_TYPE_ARRAY = 1;

    /**
     * 是否是JSON object对象
     * 
     * @param jsonString
     * @return
     */
    public static boolean isJSONObject(String jsonString) {
        return getJSONType(jsonString) == JSON_TYPE_OBJECT;
    }

    /**
     * 是否是JSON array对象
     * 
     * @param jsonString
     * @return
     */
    public static boolean isJSONArray(String jsonString) {
        return getJSONType(jsonString) == JSON_TYPE_ARRAY;
    }

    /**
     * 获取JSON类型
     * 
     * @param jsonString
     * @return
     */
    public static int getJSONType(String jsonString) {
        // Uses the same first-character test as JSONTypeUtil: "[1,2]" gives JSON_TYPE_ARRAY, but "
        // [1]" with a leading space gives JSON_TYPE_ERROR.
        if (jsonString == null || jsonString.length() == 0) {
            return JSON_TYPE_ERROR;
        }
        char c = jsonString.charAt(0);
        if (c == '{') {
            return JSON_TYPE_OBJECT;
        } else if (c == '[') {
            return JSON_TYPE_ARRAY;
        } else {
            return JSON_TYPE_ERROR;
        }
    }

    /**
     * 将Map中的非空对象转成JSON字符串
     * 
     * @param map
     * @return
     * @throws JSONException
     */
    public static String toJSON(Map<String, Object> map) throws JSONException {
        JSONObject jso = new JSONObject();

        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            // Entries with a null or empty key are dropped, as are null values and values equal to
            // the empty string; for {a=1, b="", ""=2} the result is {"a":1}.
            if (entry.getKey() == null || "".equals(entry.getKey())) {
                continue;
            }
            if (entry.getValue() == null || "".equals(entry.getValue())) {
                continue;
            }
            jso.put(entry.getKey(), entry.getValue());
        }

        return jso.toString();
    }

    /**
     * 将JSON字符串转成Map
     * 
     * @param jsonString
     * @return
     * @throws Exception
     */
    public static Map<String, Object> toMap(String jsonString) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();

        // Parsing throws if the text is not a valid JSON object; each top-level key goes into a
        // new HashMap, so key order is not kept.
        JSONObject jo = new JSONObject(jsonString);
        Iterator<?> it = jo.keys();
        while (it.hasNext()) {
            Object keyObj = it.next();
            if (keyObj instanceof String) {
                String keyString = (String) keyObj;
                Object o = jo.get(keyString);
                if (o != null) {
                    // Values parsed by org.json, such as a nested JSONObject or JSONArray, are not
                    // JSONSerializable, Collection or Map, so convert returns them unchanged.
                    map.put(keyString, convert(o));
                }
            }
        }
        return map;
    }

    /**
     * Maps one Java value to something a JSONArray can hold; a value outside the four cases is
     * returned unchanged.
     */
    private static Object convert(Object o) throws Exception {
        if (o instanceof JSONSerializable) {
            o = ((JSONSerializable) o).toJSON();
        } else if (o instanceof Collection<?>) {
            o = JSONUtil.toJSONArray((Collection<?>) o);
        } else if (o instanceof Map<?, ?>) {
            // A nested map becomes the String that toJSON(Map) returns, so the array holds JSON
            // text rather than a nested object.
            o = JSONUtil.toJSON((Map<String, Object>) o);
        } else if (o == null) {
            o = JSONObject.NULL;
        }
        return o;
    }

    /**
     * 将集合中的对象转成JSONArray对象
     * 
     * @param coll
     * @return
     * @throws Exception
     */
    public static JSONArray toJSONArray(Collection<?> coll) throws Exception {
        // A null collection yields null rather than an empty array; elements keep iteration order,
        // and null elements become JSONObject.NULL.
        if (coll == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        Iterator<?> it = coll.iterator();
        while (it.hasNext()) {
            jsonArray.put(convert(it.next()));
        }
        return jsonArray;
    }

    /**
     * 将jsonArray转成List
     * 
     * @param jsonArray
     * @return
     * @throws Exception
     */
    public static List<Object> toList(JSONArray jsonArray) throws Exception {
        if (jsonArray == null) {
            return null;
        }
        List<Object> result = new ArrayList<Object>();
        for (int i = 0; i < jsonArray.length(); i++) {
            result.add(jsonArray.get(i));
        }
        return result;
    }

	/**
	 * 将jsonArray转成LongList
	 *
	 * @param jsonArray
	 * @return
	 * @throws Exception
	 */
	public static List<Long> toLongList(JSONArray jsonArray) throws Exception {
		if (jsonArray == null) {
			return null;
		}
		List<Long> result = new ArrayList<Long>();
		for (int i = 0; i < jsonArray.length(); i++) {
			// getLong throws JSONException for an element that is neither a number nor a numeric
			// string, so one bad element fails the whole list.
			result.add(jsonArray.getLong(i));
		}
		return result;
	}

	/**
     * 将JSON字符串转成List
     * 
     * @param jsonString
     * @return
     * @throws Exception
     */
    public static List<Object> toList(String jsonString) throws Exception {
        // Text that does not start with '[' yields null; text that starts with '[' but is
        // malformed still throws from the parser.
        if (!isJSONArray(jsonString)) {
            return null;
        }
        JSONArray jo = new JSONArray(jsonString);
        return toList(jo);
    }
}
