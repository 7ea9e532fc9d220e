package com.vellelia.yeslibrary.bpm.meta.transform;

import com.vellelia.yeslibrary.common.datatable.DataTable;

import org.json.JSONObject;

/**
 * 参与者对象: the participants that a task is endorsed or launched to, or that the next node
 * gets. A script gives them as a table (e.g. columns Type and Info) or as its JSON text.
 */
public class PPObject {
	private final Object source;

	public PPObject(Object source) {
		if (!(source instanceof DataTable || source instanceof JSONObject || source instanceof String)) {
			throw new IllegalArgumentException("participants must be a DataTable or its JSON, not " + source);
		}
		this.source = source;
	}

	public JSONObject toJSON() throws Exception {
		if (source instanceof DataTable) {
			return ((DataTable) source).toJSON();
		}
		if (source instanceof JSONObject) {
			return (JSONObject) source;
		}
		return new JSONObject((String) source);
	}
}
