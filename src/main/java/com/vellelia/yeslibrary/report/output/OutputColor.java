/*
 * Holds one report colour as three int components and converts it to and from a JSON object keyed
 * red, green and blue.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

/**
 * An RGB colour of the report output, each component from 0 to 255. A new colour is black.
 */
public class OutputColor implements JSONSerializable
{
	private int red = 0;

	private int green = 0;

	private int blue = 0;

	public OutputColor()
	{
	}

	public int getRed()
	{
		return red;
	}

	public void setRed(int red)
	{
		this.red = red;
	}

	public int getGreen()
	{
		return green;
	}

	public void setGreen(int green)
	{
		this.green = green;
	}

	public int getBlue()
	{
		return blue;
	}

	public void setBlue(int blue)
	{
		this.blue = blue;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		// toJSON and fromJSON use the same three keys, so a colour written here is read back
		// unchanged by fromJSON.
		JSONObject json = new JSONObject();
		json.put("red", this.red);
		json.put("green", this.green);
		json.put("blue", this.blue);
		return json;
	}

	/**
	 * Missing components read as 0.
	 */
	@Override
	public void fromJSON(JSONObject json) {
		this.red = json.optInt("red");
		this.green = json.optInt("green");
		this.blue = json.optInt("blue");
	}
}
