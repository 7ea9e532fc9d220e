/*
 * Fork node with no fields of its own. Its clone and JSON methods defer entirely to MetaNode, and
 * it reports NodeType.FORK.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaFork extends MetaNode{
	
	public static final String TAG_NAME = "Fork";

	public MetaFork(){
	}

	@Override
	public MetaFork clone() {
		// Subclasses such as MetaExclusiveFork inherit this override unchanged.
		return (MetaFork)super.clone();
	}

	@Override
	public MetaFork newInstance() {
		return new MetaFork();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		return super.toJSON();
	}
	
	@Override
	public void fromJSON(JSONObject obj) throws JSONException {
		super.fromJSON(obj);
	}


	@Override
	public int getNodeType() {
		return NodeType.FORK;
	}

}
