/*
 * Describes a manual task node that adds no data of its own. clone, toJSON and fromJSON only
 * delegate to MetaNode, so the node differs from others just by its node type and tag name.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaManualTask extends MetaNode { // 代办任务

	public static final String TAG_NAME = "ManualTask";
	
	@Override
	public MetaManualTask clone() {
		return (MetaManualTask) super.clone();
	}

	@Override
	public MetaManualTask newInstance() {
		return new MetaManualTask(); 
	}
    
    @Override
    public JSONObject toJSON() throws JSONException {
        return super.toJSON();
    }
    
    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
    }

	@Override
	public int getNodeType() {
		return NodeType.MANUAL_TASK;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
