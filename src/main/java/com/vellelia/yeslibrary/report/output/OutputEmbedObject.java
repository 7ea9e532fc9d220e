package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

/**
 * Base of the objects embedded in an output page (text, image, chart): the position and size of
 * the object on the page. toJSON also writes the OutputEmbedType under "type", which
 * OutputEmbed.fromJSON reads to pick the subclass.
 */
public abstract class OutputEmbedObject implements JSONSerializable {

	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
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

	public abstract int getType();

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject obj = new JSONObject();
		obj.put("type", this.getType());
		obj.put("x", this.x);
		obj.put("y", this.y);
		obj.put("width", this.width);
		obj.put("height", this.height);
		return obj;
	}

	/**
	 * Missing keys read as 0.
	 */
	@Override
	public void fromJSON(JSONObject json) throws Exception {
		this.x = json.optInt("x");
		this.y = json.optInt("y");
		this.width = json.optInt("width");
		this.height = json.optInt("height");
	}
}
