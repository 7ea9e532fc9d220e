/*
 * Holds one row's height and its ordered cells. clone copies the height and clones each cell, and
 * toJSON and fromJSON map them to "height" and a "cells" array.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutputRow implements JSONSerializable {
	/**
	 * The height is stored on its own and is not derived from the cells;
	 * OutputSection.getContentHeight sums these values.
	 */
	private int height = 0;

	private ArrayList<OutputCell> cellArray = null;

	public OutputRow() {
		this.cellArray = new ArrayList<OutputCell>();
	}

	public void add(OutputCell cell) {
		this.cellArray.add(cell);
	}

	public int indexOf(OutputCell cell) {
		return this.cellArray.indexOf(cell);
	}

	public int size() {
		return this.cellArray.size();
	}

	public OutputCell get(int i) {
		return this.cellArray.get(i);
	}

	/**
	 * Iterates the live cell list, so removing through the iterator removes the cell from this
	 * row.
	 */
	public Iterator<OutputCell> iterator() {
		return this.cellArray.iterator();
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getHeight() {
		return this.height;
	}

	public OutputRow clone() {
		OutputRow clone = new OutputRow();
		clone.setHeight(this.height);
		if (this.cellArray != null) {
			for (OutputCell cell : this.cellArray) {
				clone.add(cell.clone());
			}
		}
		return clone;
	}
	
	// 转换成JSON对象
	public JSONObject toJSON() throws Exception {
		JSONObject jso = new JSONObject();
		jso.put("height", height);
		if (this.cellArray != null) {
			JSONArray jsa = new JSONArray();
			for (OutputCell cell : this.cellArray) {
				jsa.put(cell.toJSON());
			}
			jso.put("cells", jsa);
		}
		return jso;
	}

	/**
	 * A missing height reads as 0, and cells read from JSON are appended after any the row already
	 * holds.
	 */
	public void fromJSON(JSONObject jso) throws Exception {
		height = jso.optInt("height");
		JSONArray jsa = jso.optJSONArray("cells");
		if (jsa != null) {
			int count = jsa.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsoTmp = jsa.getJSONObject(i);
				OutputCell cell = new OutputCell();
				cell.fromJSON(jsoTmp);
				this.cellArray.add(cell);
			}
		}
	}
}
