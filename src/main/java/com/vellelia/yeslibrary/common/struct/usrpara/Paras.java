/*
 * Holds user parameters as Para entries keyed by name. The map is created lazily by put, iterator
 * or fromJSON. toJSON writes each entry as key, value and the numeric type code from BaseTypeUtil,
 * and fromJSON reads that code back to choose how to rebuild the Java value. Dates travel as
 * millisecond numbers in both directions.
 */
package com.vellelia.yeslibrary.common.struct.usrpara;

import com.vellelia.yeslibrary.common.def.JavaDataType;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.util.BaseTypeUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Paras {
	/**
	 * Stays null until the first write; get returns null and toJSON omits "items" in that state.
	 */
	public StringHashMap<Para> map = null;

	public Paras() {

	}

	public void put(String key, Object value) {
		if (map == null)
			map = new StringHashMap<Para>();

		map.put(key, new Para(key, value));
	}

	public Object get(String key) {
		if (map == null)
			return null;

		Para value = map.get(key);
		if (value == null)
			return null;

		return value.getValue();
	}

	/**
	 * Creates the map if needed so the caller always gets an iterator, even over an empty map.
	 */
	public Iterator<Map.Entry<String, Para>> iterator() {
		if (map == null)
			map = new StringHashMap<Para>();

		return map.entrySet().iterator();
	}

	public JSONObject toJSON() throws JSONException {

		JSONObject json = new JSONObject();
		if (map != null) {
			JSONArray jsa = new JSONArray();

			for (Map.Entry<String, Para> entry : map.entrySet()) {
				Para p = entry.getValue();

				JSONObject j = new JSONObject();
				j.put("key", entry.getKey());

				Object objValue = p.getValue();

				// The type code is also stored under "type" so fromJSON can pick the matching
				// reader.
				int type = BaseTypeUtil.getType(p.getValue());
				switch (type) {
				case JavaDataType.USER_DATETIME:
					// dates are stored as milliseconds
					j.put("value", ((Date) objValue).getTime());
					break;
				default:
					j.put("value", objValue);
				}

				j.put("type", type);
				jsa.put(j);
			}

			json.put("items", jsa);
		}

		return json;
	}
	
	public void fromJSON(JSONObject json) throws JSONException {
		JSONArray jsa = (JSONArray) json.opt("items");
		if (jsa != null) {
			int len = jsa.length();
			for (int i = 0; i < len; i++) {
				JSONObject j = (JSONObject) jsa.get(i);
				Para p = new Para();
				p.setKey(j.optString("key"));
				
				// A type code not listed here still adds the entry under its key, but with no
				// value set on the Para.
				switch (j.optInt("type")) {
					case JavaDataType.USER_BOOLEAN:
						p.setValue(j.optBoolean("value"));
						break;
					case JavaDataType.USER_INT:
						p.setValue(j.optInt("value"));
						break;
					case JavaDataType.USER_STRING:
						p.setValue(j.optString("value"));
						break;
					case JavaDataType.USER_DATETIME:
						// Unlike the opt readers, getLong throws JSONException when "value" is
						// missing.
						p.setValue(new Date(j.getLong("value")));
						break;
					case JavaDataType.USER_NUMERIC:
						// Read through a string so the BigDecimal keeps the digits as written. A
						// missing value yields "", and BigDecimal then throws
						// NumberFormatException.
						p.setValue(new BigDecimal(j.optString("value")));
						break;
					case JavaDataType.USER_LONG:
						p.setValue(j.optLong("value"));
						break;
				}
				
				if (map == null)
					map = new StringHashMap<Para>();
				
				map.put(p.getKey(), p);
			}
		}
	}
}
