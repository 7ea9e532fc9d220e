/*
 * Describes a join node of a process diagram. On top of the shared node data it carries one join
 * count, which clone, toJSON and fromJSON all pass along.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaJoin extends MetaNode { // 汇聚节点

	public static final String TAG_NAME = "Join";
	
	/**
	 * Defaults to 0. fromJSON also yields 0 when the "join-count" key is missing, because optInt
	 * falls back to 0.
	 */
	private int joinCount = 0;
	
	@Override
	public MetaJoin clone() {
		MetaJoin newObj = (MetaJoin) super.clone();
		newObj.setJoinCount(joinCount);
		return newObj;
	}

	@Override
	public MetaJoin newInstance() {
		return new MetaJoin(); 
	}

	public int getJoinCount() {
		return joinCount;
	}

	public void setJoinCount(int joinCount) {
		this.joinCount = joinCount;
	}
	
	@Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("join-count", this.joinCount);
        return json;
    }
    
    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        this.joinCount = json.optInt("join-count");  
    }

	@Override
	public int getNodeType() {
		return NodeType.JOIN;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
