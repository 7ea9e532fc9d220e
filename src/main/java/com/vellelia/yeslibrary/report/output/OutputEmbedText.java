/*
 * Embedded text object with its own font, colors, display settings and alignment codes. toJSON
 * starts from the base class's JSON object and adds its own fields to it, and fromJSON lets the
 * base class read first before filling the rest. getType reports OutputEmbedType.Text, the code
 * OutputEmbed.fromJSON uses to build this class.
 */
package com.vellelia.yeslibrary.report.output;

import org.json.JSONObject;

public class OutputEmbedText extends OutputEmbedObject {
	/**
	 * Starts empty rather than null; fromJSON also yields an empty string when the text key is
	 * missing.
	 */
	private String text = "";

	private OutputFont font = null;
	private OutputColor backColor = null;
	private OutputColor foreColor = null;
	private OutputDisplay display = null;
	/**
	 * Alignment is kept here as well as inside display, and the two are set and stored
	 * independently. Both start at 1, while a missing key reads back as 0.
	 */
	private int verticalAlignment = 1;
	private int horizontalAlignment = 1;

	public OutputEmbedText() {

	}

	public void setText(String str) {
		this.text = str;
	}

	public String getText() {
		return this.text;
	}

	public void setFont(OutputFont font) {
		this.font = font;
	}

	public OutputFont getFont() {
		return this.font;
	}

	public void setBackColor(OutputColor backColor) {
		this.backColor = backColor;
	}

	public OutputColor getBackColor() {
		return this.backColor;
	}

	public void setForeColor(OutputColor foreColor) {
		this.foreColor = foreColor;
	}

	public OutputColor getForeColor() {
		return this.foreColor;
	}

	public void setDisplay(OutputDisplay display) {
		this.display = display;
	}

	public OutputDisplay getDisplay() {
		return this.display;
	}

	public void setVerticalAlignment(int verticalAlignment) {
		this.verticalAlignment = verticalAlignment;
	}

	public int getVerticalAlignment() {
		return this.verticalAlignment;
	}

	public void setHorizontalAlignment(int horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	public int getHorizontalAlignment() {
		return this.horizontalAlignment;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject obj = super.toJSON();
		obj.put("text", this.text);
		// Null parts are written as JSONObject.NULL so every key appears; on reading,
		// optJSONObject then hands null to JsonReader.read for them.
		obj.put("font", this.font != null ? this.font.toJSON() : JSONObject.NULL);
		obj.put("backColor", this.backColor != null ? this.backColor.toJSON() : JSONObject.NULL);
		obj.put("foreColor", this.foreColor != null ? this.foreColor.toJSON() : JSONObject.NULL);
		obj.put("display", this.display != null ? this.display.toJSON() : JSONObject.NULL);
		obj.put("verticalAlignment", this.verticalAlignment);
		obj.put("horizontalAlignment", this.horizontalAlignment);
		return obj;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		super.fromJSON(json);
		this.text = json.optString("text");
		this.font = JsonReader.read(new OutputFont(), json.optJSONObject("font"));
		this.backColor = JsonReader.read(new OutputColor(), json.optJSONObject("backColor"));
		this.foreColor = JsonReader.read(new OutputColor(), json.optJSONObject("foreColor"));
		this.display = JsonReader.read(new OutputDisplay(), json.optJSONObject("display"));
		this.verticalAlignment = json.optInt("verticalAlignment");
		this.horizontalAlignment = json.optInt("horizontalAlignment");
	}

	@Override
	public int getType() {
		return OutputEmbedType.Text;
	}
}
