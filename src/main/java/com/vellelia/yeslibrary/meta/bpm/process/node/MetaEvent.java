/*
 * Event node that adds an event-trigger string, empty by default, to the MetaNode state. clone
 * copies it onto the parent's copy, the JSON methods write and read it under event-trigger after
 * the parent's fields, and getNodeType reports NodeType.EVENT.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaEvent extends MetaNode{
	
	public static final String TAG_NAME = "Event";
	

	private String eventTrigger = "";

	public MetaEvent(){
	}

	public String getEventTrigger() {
		return eventTrigger;
	}

	public void setEventTrigger(String eventTrigger) {
		this.eventTrigger = eventTrigger;
	}

	@Override
	public MetaEvent clone() {
		MetaEvent dstObj = (MetaEvent)super.clone();
		dstObj.setEventTrigger(eventTrigger);
		return dstObj;
	}

	@Override
	public MetaEvent newInstance() {
		return new MetaEvent();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject obj = super.toJSON();
		obj.put("event-trigger", this.eventTrigger);
		return obj;
	}

	@Override
	public void fromJSON(JSONObject obj) throws JSONException {
		super.fromJSON(obj);
		// A missing key gives an empty trigger instead of an exception.
		this.eventTrigger = obj.optString("event-trigger");
	}

	@Override
	public int getNodeType() {
		return NodeType.EVENT;
	}

}
