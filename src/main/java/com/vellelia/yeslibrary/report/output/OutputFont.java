/*
 * Font description of name, size, bold, italic and underline style, with a copy method and JSON
 * conversion under keys named after the fields.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

public class OutputFont implements JSONSerializable
{
	protected String name;

	protected int size;

	protected boolean bold = false;

	protected boolean italic = false;

	/**
	 * Starts at -1 for the no-arg constructor; fromJSON reads a missing key as 0 instead.
	 */
	protected int underlineStyle = -1;

	public OutputFont()
	{

	}

	public OutputFont(String name, int size, boolean bold, boolean italic, int underlineStyle)
	{
		// Only this constructor substitutes Default for a null name; the no-arg constructor leaves
		// name null, and fromJSON reads a missing name as an empty string.
		if (name == null)
		{
			name = "Default";
		}
		this.name = name;
		this.size = size;
		this.bold = bold;
		this.italic = italic;
		this.underlineStyle = underlineStyle;
	}

	public String getName()
	{
		return name;
	}

	public void setSize(int size)
	{
		this.size = size;
	}

	public int getSize()
	{
		return size;
	}

	public boolean isBold()
	{
		return bold;
	}

	public boolean isItalic()
	{
		return italic;
	}

	public int getUnderlineStyle()
	{
		return underlineStyle;
	}

	@Override
	public OutputFont clone()
	{
		// Copies by calling the full constructor, so a font whose name is null clones to one named
		// Default.
		return new OutputFont(name, size, bold, italic, underlineStyle);
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject of = new JSONObject();
		of.put("name", this.name);
		of.put("size", this.size);
		of.put("bold", this.bold);
		of.put("italic", this.italic);
		of.put("underlineStyle", this.underlineStyle);
		return of;
	}

	@Override
	public void fromJSON(JSONObject json) {
		this.name = json.optString("name");
		this.size = json.optInt("size");
		this.bold = json.optBoolean("bold");
		this.italic = json.optBoolean("italic");
		this.underlineStyle = json.optInt("underlineStyle");
	}
}
