package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

public final class JsonReader {
	// Fills o from jsonObject; returns null when there is no JSON object
	public static <T extends JSONSerializable> T read(T o, JSONObject jsonObject) throws Exception {
		if (jsonObject != null) {
			o.fromJSON(jsonObject);
		} else {
			// Drops o so that a missing object reads back as null, not as an empty default.
			o = null;
		}
		return o;
	}
}
