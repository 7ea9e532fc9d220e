/*
 * Holds a line style and a color for each of four border sides, and copies them or converts them
 * to and from JSON. Styles are BorderStyle codes starting at NONE, and colors stay null until set.
 * toJSON and fromJSON use the same eight keys: four colors as nested objects and four int styles.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.report.base.BorderStyle;

import org.json.JSONObject;

public class OutputBorder implements JSONSerializable
{
	/**
	 * Each side's style is a BorderStyle code; the setters store any int without a range check.
	 */
	private int leftStyle = BorderStyle.NONE;

	private OutputColor leftColor = null;

	private int topStyle = BorderStyle.NONE;

	private OutputColor topColor = null;

	private int rightStyle = BorderStyle.NONE;

	private OutputColor rightColor = null;

	private int bottomStyle = BorderStyle.NONE;

	private OutputColor bottomColor = null;

	public OutputBorder()
	{

	}

	public void setLeftStyle(int leftStyle)
	{
		this.leftStyle = leftStyle;
	}

	public int getLeftStyle()
	{
		return leftStyle;
	}

	public void setLeftColor(OutputColor leftColor)
	{
		this.leftColor = leftColor;
	}

	public OutputColor getLeftColor()
	{
		return leftColor;
	}

	public void setTopStyle(int topStyle)
	{
		this.topStyle = topStyle;
	}

	public int getTopStyle()
	{
		return topStyle;
	}

	public void setTopColor(OutputColor topColor)
	{
		this.topColor = topColor;
	}

	public OutputColor getTopColor()
	{
		return topColor;
	}

	public void setRightStyle(int rightStyle)
	{
		this.rightStyle = rightStyle;
	}

	public int getRightStyle()
	{
		return rightStyle;
	}

	public void setRightColor(OutputColor rightColor)
	{
		this.rightColor = rightColor;
	}

	public OutputColor getRightColor()
	{
		return rightColor;
	}

	public void setBottomStyle(int bottomStyle)
	{
		this.bottomStyle = bottomStyle;
	}

	public int getBottomStyle()
	{
		return bottomStyle;
	}

	public void setBottomColor(OutputColor bottomColor)
	{
		this.bottomColor = bottomColor;
	}

	public OutputColor getBottomColor()
	{
		return bottomColor;
	}

	@Override
	public OutputBorder clone()
	{
		// The copy holds the same OutputColor references as this border; only the int styles are
		// independent values. OutputDisplay.clone relies on this method for its border copy.
		OutputBorder newB = new OutputBorder();
		newB.setLeftColor(this.leftColor);
		newB.setTopColor(this.topColor);
		newB.setRightColor(this.rightColor);
		newB.setBottomColor(this.bottomColor);

		newB.setLeftStyle(this.leftStyle);
		newB.setTopStyle(this.topStyle);
		newB.setRightStyle(this.rightStyle);
		newB.setBottomStyle(this.bottomStyle);

		return newB;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		// A null color is written as JSONObject.NULL so the key stays present; org.json's put
		// would drop a key given a plain null.
		json.put("leftColor", this.leftColor != null ? this.leftColor.toJSON() : JSONObject.NULL);
		json.put("topColor", this.topColor != null ? this.topColor.toJSON() : JSONObject.NULL);
		json.put("rightColor", this.rightColor != null ? this.rightColor.toJSON() : JSONObject.NULL);
		json.put("bottomColor", this.bottomColor != null ? this.bottomColor.toJSON() : JSONObject.NULL);
		json.put("leftStyle", this.leftStyle);
		json.put("topStyle", this.topStyle);
		json.put("rightStyle", this.rightStyle);
		json.put("bottomStyle", this.bottomStyle);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		// optJSONObject yields null for a missing key or a JSON null value, and that null is what
		// JsonReader.read receives for an unset side.
		this.leftColor = JsonReader.read(new OutputColor(), json.optJSONObject("leftColor"));
		this.topColor = JsonReader.read(new OutputColor(), json.optJSONObject("topColor"));
		this.rightColor = JsonReader.read(new OutputColor(), json.optJSONObject("rightColor"));
		this.bottomColor = JsonReader.read(new OutputColor(), json.optJSONObject("bottomColor"));
		// A missing style key reads as optInt's 0, which equals BorderStyle.NONE, so an absent
		// side comes back with no border style.
		this.leftStyle = json.optInt("leftStyle");
		this.topStyle = json.optInt("topStyle");
		this.rightStyle = json.optInt("rightStyle");
		this.bottomStyle = json.optInt("bottomStyle");
	}
}
