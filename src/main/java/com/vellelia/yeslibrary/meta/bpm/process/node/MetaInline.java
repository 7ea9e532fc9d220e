/*
 * Node holding an inline process key string, empty by default. clone copies the key onto the
 * MetaNode copy, toJSON and fromJSON store it under inline-process-key after the parent's fields,
 * and getNodeType reports NodeType.INLINE.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaInline extends MetaNode {

	public static final String TAG_NAME = "Inline";

	private String inlineProcessKey = "";

	public MetaInline() {
	}

	@Override
	public MetaInline clone() {
		MetaInline dst = (MetaInline) super.clone();
		dst.setInlineProcessKey(inlineProcessKey);
		return dst;
	}

	@Override
	public MetaInline newInstance() {
		return new MetaInline();
	}

	public String getInlineProcessKey() {
		return inlineProcessKey;
	}

	public void setInlineProcessKey(String inlineProcessKey) {
		this.inlineProcessKey = inlineProcessKey;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getNodeType() {
		return NodeType.INLINE;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject obj = super.toJSON();
		obj.put("inline-process-key", this.inlineProcessKey);
		return obj;
	}

	@Override
	public void fromJSON(JSONObject obj) throws JSONException {
		super.fromJSON(obj);
		// A missing key reads back as an empty string, the same value a fresh instance holds.
		this.inlineProcessKey = obj.optString("inline-process-key");
	}
}
