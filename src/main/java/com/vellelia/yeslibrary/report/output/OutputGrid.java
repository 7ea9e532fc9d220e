/*
 * Keeps an ordered list of sections for one page and converts it to and from JSON under the key
 * "sections". clone gives a new grid whose sections are each cloned, so editing the copy's list
 * leaves the source list untouched.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutputGrid implements JSONSerializable {
	private ArrayList<OutputSection> sectionArray = null;

	public OutputGrid() {
		this.sectionArray = new ArrayList<OutputSection>();
	}

	public void add(OutputSection section) {
		this.sectionArray.add(section);
	}

	public int size() {
		return this.sectionArray.size();
	}

	public OutputSection get(int i) {
		return this.sectionArray.get(i);
	}

	public OutputGrid clone() {
		OutputGrid clone = new OutputGrid();

		if (this.sectionArray != null) {
			for (OutputSection section : this.sectionArray) {
				clone.add(section.clone());
			}
		}

		return clone;
	}

	// 转换成JSON对象
	public JSONObject toJSON() throws Exception {
		JSONObject jso = new JSONObject();
		if (this.sectionArray != null) {
			JSONArray jsa = new JSONArray();
			for (OutputSection section : this.sectionArray) {
				jsa.put(section.toJSON());
			}
			jso.put("sections", jsa);
		}
		return jso;
	}

	/**
	 * Sections read from JSON are appended after any the grid already holds. The list is not
	 * cleared first, so calling this on a used grid keeps the old sections in front.
	 */
	public void fromJSON(JSONObject jso) throws Exception {
		JSONArray jsa = jso.optJSONArray("sections");
		if (jsa != null) {
			int count = jsa.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsoTmp = jsa.getJSONObject(i);
				OutputSection section = new OutputSection();
				section.fromJSON(jsoTmp);
				this.sectionArray.add(section);
			}

		}
	}
}
