/*
 * Decision node holding one condition string, empty by default. clone, toJSON and fromJSON each
 * run the MetaNode version first and then handle the condition, which is stored in JSON under
 * condition.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaDecision extends MetaNode {

	public static final String TAG_NAME = "Decision";

	private String condition = "";

	public MetaDecision() {
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	@Override
	public MetaDecision clone() {
		MetaDecision dst = (MetaDecision) super.clone();
		dst.setCondition(condition);
		return dst;
	}

	@Override
	public MetaDecision newInstance() {
		return new MetaDecision();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getNodeType() {
		return NodeType.DECISION;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject obj = super.toJSON();
		obj.put("condition", condition);
		return obj;
	}

	@Override
	public void fromJSON(JSONObject obj) throws JSONException {
		super.fromJSON(obj);
		// optString gives an empty string when the key is missing, which matches the field's
		// default.
		this.condition = obj.optString("condition");
	}
}
