/*
 * Gateway node holding one condition string, empty by default, on top of the MetaNode state. clone
 * and both JSON methods handle the condition after the parent's part.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaGateWay extends MetaNode {

	public static final String TAG_NAME = "GateWay";

	private String condition = "";
	
	public MetaGateWay() {
	}

	@Override
	public MetaGateWay clone() {
		MetaGateWay dst = (MetaGateWay) super.clone();
		dst.setCondition(condition);
		return dst;
	}

	@Override
	public MetaGateWay newInstance() {
		return new MetaGateWay();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	@Override
	public void fromJSON(JSONObject obj) throws JSONException {
		super.fromJSON(obj);
		// getString throws JSONException when condition is absent or null, so JSON for this node
		// has to carry the key, whereas the other nodes read with optString and fall back to a
		// default.
		this.condition = obj.getString("condition");
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject obj = super.toJSON();
		obj.put("condition", this.condition);
		return obj;
	}

	@Override
	public int getNodeType() {
		return NodeType.GATE_WAY;
	}

}
