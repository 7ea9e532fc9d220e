/*
 * Describes a sub-process call node built on the user task node. It adds a sync/async mode number,
 * an auto-start action and the key of the process to call. clone copies all three, and
 * toJSON/fromJSON store them alongside the user task data.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaSubProcess extends MetaUserTask {

	public static final String TAG_NAME = "SubProcess";

    /**
     * 同步/异步调用模式
     */
	private int syncMode = 0;
    /**
     * 自动启动子流程的动作
     */
	private String autoStartAction = "";
	
    /**
     * 调用子流程的Key值
     */
	private String subProcessKey = "";

	@Override
	public MetaSubProcess newInstance() {
		return new MetaSubProcess();
	}

	@Override
	public MetaSubProcess clone() {
		MetaSubProcess process = (MetaSubProcess) super.clone();
		
		process.setSyncMode(this.syncMode);
		process.setAutoStartAction(this.autoStartAction);
		process.setSubProcessKey(this.subProcessKey);
		
		return process;
	}

	public int getSyncMode() {
		return syncMode;
	}

	public void setSyncMode(int syncMode) {
		this.syncMode = syncMode;
	}

	public String getAutoStartAction() {
		return autoStartAction;
	}

	public void setAutoStartAction(String autoStartAction) {
		this.autoStartAction = autoStartAction;
	}
	
	public String getSubProcessKey() {
		return subProcessKey;
	}

	public void setSubProcessKey(String subProcessKey) {
		this.subProcessKey = subProcessKey;
	}
	
	@Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        
        json.put("sync-mode", this.syncMode);
        // The auto-start action is stored under "auto-call-action", not under a key named after
        // the field, and fromJSON reads the same key.
        json.put("auto-call-action", this.autoStartAction);
        json.put("sub-process-key", this.subProcessKey);
        
        return json;
    }
    
    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        
        // Missing keys give 0 for the mode and "" for the two strings, the same as the field
        // defaults.
        this.syncMode = json.optInt("sync-mode");
        this.autoStartAction = json.optString("auto-call-action");
        this.subProcessKey = json.optString("sub-process-key");
    }

	@Override
	public int getNodeType() {
		return NodeType.SUB_PROCESS;
	}
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
