/*
 * Width, lock and visibility for one report column, copied field by field and carried through JSON
 * under three keys of the same names.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

public class OutputColumn implements JSONSerializable
{
	private int width = 0;

	private boolean lock = false;

	private boolean visible = true;

	public void setWidth(int width)
	{
		this.width = width;
	}

	public int getWidth()
	{
		return width;
	}

	public void setLock(boolean lock)
	{
		this.lock = lock;
	}

	public boolean isLock()
	{
		return lock;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public boolean isVisible()
	{
		return visible;
	}

	@Override
	public OutputColumn clone()
	{
		OutputColumn clone = new OutputColumn();

		clone.setWidth(width);
		clone.setLock(lock);
		clone.setVisible(visible);

		return clone;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject oc = new JSONObject();
		oc.put("width", this.width);
		oc.put("lock", this.lock);
		oc.put("visible", this.visible);
		return oc;
	}

	@Override
	public void fromJSON(JSONObject json) {
		// A missing key reads as optInt's 0 or optBoolean's false, not as the initial values; an
		// object without visible reads back as false even though new columns start visible.
		this.width = json.optInt("width");
		this.lock = json.optBoolean("lock");
		this.visible = json.optBoolean("visible");
	}
}
