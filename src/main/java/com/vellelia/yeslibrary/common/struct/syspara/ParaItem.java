package com.vellelia.yeslibrary.common.struct.syspara;

import org.json.JSONObject;

/**
 * One system parameter of a ParaGroup: its key, caption and text value.
 */
public class ParaItem {
	private String key = "";
	private String caption = "";
	private String value = null;

	public ParaItem() {
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * A null value is left out, and fromJSON reads it back as null.
	 */
	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		json.put("key", key);
		json.put("caption", caption);
		if (value != null) {
			json.put("value", value);
		}
		return json;
	}

	/**
	 * A missing key or caption becomes "", as in ParaGroup; a missing or null value stays null.
	 */
	public void fromJSON(JSONObject json) throws Exception {
		this.key = json.optString("key");
		this.caption = json.optString("caption");
		this.value = json.isNull("value") ? null : json.optString("value");
	}
}
