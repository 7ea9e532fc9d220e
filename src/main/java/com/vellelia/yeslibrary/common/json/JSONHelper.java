/*
 * Reads typed values from a JSONObject with a fallback and writes them only when they differ from
 * a default, so stored objects hold just non-default fields and a reader given the same default
 * restores the rest.
 */
package com.vellelia.yeslibrary.common.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {
	/**
	 * A present key whose value cannot be read as the requested type makes the getter throw
	 * JSONException rather than return the default.
	 */
	public static int    readFromJSON(JSONObject jsonobj, String key, int    defaultValue) throws JSONException {
		return (jsonobj.has(key)) ? jsonobj.getInt(key) : defaultValue;
	};
	
	public static long    readFromJSON(JSONObject jsonobj, String key, long   defaultValue) throws JSONException {
		return (jsonobj.has(key)) ? jsonobj.getLong(key) : defaultValue;
	};
	
	public static String readFromJSON(JSONObject jsonobj, String key, String defaultValue) throws JSONException {
		return (jsonobj.has(key)) ? jsonobj.getString(key) : defaultValue;
	};
	
	public static boolean readFromJSON(JSONObject jsonobj, String key, boolean defaultValue) throws JSONException {
		return (jsonobj.has(key)) ? jsonobj.getBoolean(key) : defaultValue;
	};
	
	public static void writeToJSON(JSONObject jsonobj, String key, int    value, int    defaultValue) throws JSONException {
		if (value != defaultValue)
			jsonobj.put(key, value);
	};
	
	public static void writeToJSON(JSONObject jsonobj, String key, long   value, long   defaultValue) throws JSONException {
		if (value != defaultValue)
			jsonobj.put(key, value);
	};
	
	/**
	 * A null value is never written; the comparison ignores case, so "Abc" against default "abc"
	 * is omitted, and a null default lets any non-null value through.
	 */
	public static void writeToJSON(JSONObject jsonobj, String key, String value, String defaultValue) throws JSONException {
		if (value != null && !value.equalsIgnoreCase(defaultValue))
			jsonobj.put(key, value);
	};
	
	public static void writeToJSON(JSONObject jsonobj, String key, boolean value, boolean defaultValue) throws JSONException {
		if (value != defaultValue)
			jsonobj.put(key, value);
	};
}
