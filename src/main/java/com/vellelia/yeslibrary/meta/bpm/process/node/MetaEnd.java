/*
 * End node carrying a status string, empty by default, alongside the MetaNode state. clone copies
 * status onto the parent's copy, the JSON methods write and read it under the key status, and
 * getNodeType reports NodeType.END.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaEnd extends MetaNode{
	
	public static final String TAG_NAME = "End";

	private String status = ""; 
	
	public MetaEnd(){
	}

	@Override
	public MetaEnd clone() {
		MetaEnd dstObj = (MetaEnd)super.clone();
		dstObj.setStatus(status);
		return dstObj;
	}

	@Override
	public MetaEnd newInstance() {
		return new MetaEnd();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Adds status to the parent's fields. fromJSON reads it back, a missing one as "".
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject obj = super.toJSON();
		obj.put("status", this.status);
		return obj;
	}
	
	@Override
	public void fromJSON(JSONObject obj) throws JSONException {
		super.fromJSON(obj);
		this.status = obj.optString("status");
	}
	
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public int getNodeType() {
		return NodeType.END;
	}
}
