/*
 * Holds a titled, ordered list of pages and serialises it as "title" plus a "pages" array,
 * rebuilding each page through OutputPage.fromJSON when it is read back.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutputPageSet implements JSONSerializable {
	private String title = "";
	private ArrayList<OutputPage> pageArray = null;

	public OutputPageSet() {
		this.pageArray = new ArrayList<OutputPage>();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void add(OutputPage page) {
		this.pageArray.add(page);
	}

	public int size() {
		return this.pageArray.size();
	}

	public OutputPage get(int i) {
		return this.pageArray.get(i);
	}

	/**
	 * OutputPage does not override equals, so this removes the first entry that is the very same
	 * object.
	 */
	public void remove(OutputPage page) {
		this.pageArray.remove(page);
	}

	public void clear() {
		this.pageArray.clear();
	}

	/**
	 * Returns the live list, not a copy, so changes made through it change this set.
	 */
	public ArrayList<OutputPage> getPageArray() {
		return pageArray;
	}

	/**
	 * Adds the other set's page objects themselves, so both sets then share those pages; the other
	 * set's title is not copied.
	 */
	public void addAll(OutputPageSet pageSet) {
		this.pageArray.addAll(pageSet.getPageArray());
	}

	public JSONObject toJSON() throws Exception {
		JSONObject jso = new JSONObject();
		jso.put("title", this.title);

		if (this.pageArray != null) {
			JSONArray jsa = new JSONArray();
			for (OutputPage page : pageArray) {
				jsa.put(page.toJSON());
			}
			jso.put("pages", jsa);
		}

		return jso;
	}

	public void fromJSON(JSONObject jso) throws Exception {
		this.title = jso.optString("title");

		JSONArray jsa = jso.optJSONArray("pages");
		if (jsa != null) {
			int count = jsa.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsoTmp = jsa.getJSONObject(i);
				OutputPage page = new OutputPage();
				page.fromJSON(jsoTmp);

				this.pageArray.add(page);
			}
		}
	}
}
