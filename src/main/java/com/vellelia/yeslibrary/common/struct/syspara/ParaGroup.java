/*
 * Holds a keyed, captioned group of parameter items and converts it to and from a JSON object with
 * "key", "caption" and an "items" array. fromJSON rebuilds each ParaItem from its array entry and
 * files it under that item's own key, so map keys are never written separately in the JSON.
 */
package com.vellelia.yeslibrary.common.struct.syspara;

import com.vellelia.yeslibrary.common.struct.StringHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParaGroup {
	private String key = "";
	private String caption = "";

	/**
	 * Created in the constructor, so put, get and toJSON never see a null map.
	 */
	private StringHashMap<ParaItem> valueMap = null;

	public ParaGroup() {
		this.valueMap = new StringHashMap<ParaItem>();
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return caption;
	}

	public void put(String key, ParaItem value) {
		this.valueMap.put(key, value);
	}

	public ParaItem get(String key) {
		return this.valueMap.get(key);
	}

	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();

		json.put("key", key);
		json.put("caption", caption);

		JSONArray jsa = new JSONArray();
		for (ParaItem item : this.valueMap.values())
			jsa.put(item.toJSON());

		json.put("items", jsa);

		return json;
	}
	
	public void fromJSON(JSONObject json) throws Exception {
		// org.json optString returns an empty string for a missing property, so absent fields
		// leave key and caption as "" rather than null.
		this.key = json.optString("key");
		this.caption = json.optString("caption");
		
		// A missing "items" adds nothing. A value that is not a JSONArray makes this cast throw.
		JSONArray jsa = (JSONArray) json.opt("items");
		if (jsa != null) {
			int len = jsa.length();
			for (int i = 0; i < len; i++) {
				JSONObject jso = jsa.getJSONObject(i);
				ParaItem item = new ParaItem();
				item.fromJSON(jso);

				// Items are added to the existing map, which is not cleared first, so repeated
				// fromJSON calls accumulate entries.
				this.valueMap.put(item.getKey(), item);
			}
		}
	}
	
}
