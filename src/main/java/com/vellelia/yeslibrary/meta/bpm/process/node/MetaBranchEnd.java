/*
 * Branch-end node with no fields of its own, reporting NodeType.BRANCH_END.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONObject;

public class MetaBranchEnd extends MetaNode {

	public static final String TAG_NAME = "BranchEnd";

	public MetaBranchEnd() {
		super();
	}

	@Override
	public MetaBranchEnd clone() {
		return (MetaBranchEnd) super.clone();
	}

	@Override
	public MetaBranchEnd newInstance() {
		return new MetaBranchEnd();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getNodeType() {
		return NodeType.BRANCH_END;
	}

	@Override
	public JSONObject toJSON() {
		// Gives null instead of a JSON object, and fromJSON below ignores its input, so this node
		// carries nothing through JSON.
		return null;
	}

	@Override
	public void fromJSON(JSONObject obj) {
	}
}
