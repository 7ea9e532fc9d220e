/*
 * Describes a service task node whose extra content is one script, the action. When the node is
 * built from a parsed document, an "Action" tag that MetaNode does not claim creates the script.
 * In JSON the action travels as its plain content string, and clone gives the copy its own clone
 * of the script.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaServiceTask extends MetaNode { // 服务任务

	public static final String TAG_NAME = "ServiceTask";
	
	private MetaBaseScript action = null;
	
	@Override
	public MetaServiceTask clone() {
		MetaServiceTask task = (MetaServiceTask) super.clone();
		
		task.setAction(this.action == null ? null : this.action.clone());
		
		return task;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
		
		super.getChildMetaObjects(objs);
		
		addAll(objs, new AbstractMetaObject[]{this.action});
	}

	@Override
	public MetaServiceTask newInstance() {
		return new MetaServiceTask(); 
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		
		// Base tags are tried first. Only when they yield null is the tag compared against
		// "Action", case-sensitively, unlike the base. The new script is not pre-processed here.
		AbstractMetaObject metaObject = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (metaObject == null && "Action".equals(tagName)) {
			this.action = new MetaBaseScript("Action");
			metaObject = this.action;
		}
		
		return metaObject;
	}
	
	public void setAction(MetaBaseScript action) {
		this.action = action;
	}

	public MetaBaseScript getAction() {
		return action;
	}
	
	/**
	 * Returns "" when no action is set, so toJSON always writes an "action" key.
	 */
	public String getStringAction() {
		return (this.action == null ? "" : this.action.getContent());
	}
    
    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        
        json.put("action", this.getStringAction());
        
        return json;
    }
    
    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        
        String action = json.optString("action");
        
        // An empty or missing "action" leaves the current action as it is instead of clearing it;
        // for example, {"action":""} on a node that already has a script keeps that script.
        if (action != null && !action.isEmpty()) {
            this.action = new MetaBaseScript("Action");
            this.action.setContent(action);
        }
        
    }
    

	@Override
	public int getNodeType() {
		return NodeType.SERVICE_TASK;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
