package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

/**
 * Watermark of an output page: the image source, its size, and whether it is repeated over the
 * page.
 */
public class OutputWaterprint implements JSONSerializable {

	private String source = "";
	private int width = 0;
	private int height = 0;
	private boolean repeat = true;

	public OutputWaterprint() {

	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isRepeat() {
		return repeat;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject obj = new JSONObject();
		obj.put("source", this.source);
		obj.put("width", this.width);
		obj.put("height", this.height);
		obj.put("repeat", this.repeat);
		return obj;
	}

	/**
	 * A missing repeat key keeps the default of true; other missing keys read as "" or 0.
	 */
	@Override
	public void fromJSON(JSONObject json) throws Exception {
		this.source = json.optString("source");
		this.width = json.optInt("width");
		this.height = json.optInt("height");
		this.repeat = json.optBoolean("repeat", true);
	}
}
