/*
 * Base for keyed BPM elements holding an ID, a key and a caption; ID starts at -1 and both strings
 * start empty.
 */
package com.vellelia.yeslibrary.meta.bpm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractBPMElement extends KeyPairMetaObject {
	private int ID = -1;
	private String key = "";
	private String caption = "";

	public AbstractBPMElement() {

	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getKey() {
		return key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * Writes the tag name, key and id but not the caption, so the caption does not survive a
	 * toJSON then fromJSON round trip.
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("tag-name", this.getTagName());
		jsonObj.put("key", this.key);
		jsonObj.put("id", this.ID);
		return jsonObj;
	}

	/**
	 * With org.json opt defaults, a missing key becomes an empty string and a missing id becomes
	 * 0, not -1.
	 */
	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		this.key = json.optString("key");
		this.ID = json.optInt("id");
	}

	@Override
	public AbstractMetaObject clone() {
		// newInstance must return an AbstractBPMElement subclass, or this cast fails.
		AbstractBPMElement info = (AbstractBPMElement) newInstance();
		info.setKey(key);
		info.setCaption(caption);
		info.setID(ID);
		return info;
	}
}
