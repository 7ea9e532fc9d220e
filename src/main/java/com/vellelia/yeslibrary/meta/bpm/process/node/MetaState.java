/*
 * Describes a state node. Besides the common node data it holds a status string, create and finish
 * trigger names, a participator collection, a permission object and a state-task flag. Its child
 * objects come from parsed document tags after MetaNode has had its turn, are listed for traversal
 * after the base children, and are cloned by clone. Only status and perm are added to the JSON
 * form; triggers, participators and useStateTask are neither written to nor read from JSON.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaParticipatorCollection;
import com.vellelia.yeslibrary.meta.bpm.process.perm.MetaPerm;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 状态节点
 */

public class MetaState extends MetaNode {
	
	public static final String TAG_NAME = "State";
	
	private String status = "";
	
	private String createTrigger = "";
	
	private String finishTrigger = "";
	
	/**
	 * Replaced by a fresh collection when a ParticipatorCollection tag is parsed.
	 */
	private MetaParticipatorCollection participatorCollection = new MetaParticipatorCollection();
	
	private MetaPerm perm = new MetaPerm(); // 工作流权限
    
    private boolean useStateTask = false; // 是否使用状态任务
    
	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
		
		super.getChildMetaObjects(objs);
		
		// Appended after the base children, participators before the permission object.
		objs.add(this.participatorCollection);
		objs.add(this.perm);
	}
	
	@Override
	public MetaState clone() {
		// Copies status and both triggers and clones the two child objects when they are non-null;
		// useStateTask is not set here.
		MetaState node = (MetaState) super.clone();
		
		node.setStatus(this.status);
		node.setCreateTrigger(this.createTrigger);
		node.setFinishTrigger(this.finishTrigger);

		node.setParticipatorCollection(this.participatorCollection == null ? null : (MetaParticipatorCollection) this.participatorCollection.clone());
		node.setPerm(this.perm == null ? null : (MetaPerm) this.perm.clone());
		
		return node;
	}

	@Override
	public MetaState newInstance() {
		return new MetaState(); 
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * Of this class's own fields, only status and perm are written to JSON.
	 */
	@Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        json.put("status", this.status);
        if (this.perm != null) {
            json.put("perm", this.perm.toJSON());
        }
        return json;
    }
    
    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);
        // A missing "status" becomes "", and a missing "perm" keeps the current permission object
        // rather than resetting it.
        this.status = json.optString("status");
        if (json.has("perm")) {
            this.perm = new MetaPerm();
            this.perm.fromJSON(json.getJSONObject("perm"));
        }
    }
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		
		// The base gets the first chance at the tag. A non-null result means it was a transitions,
		// graphic or attachment tag, and that result is returned unchanged.
		AbstractMetaObject metaObject = super.createChildMetaObject(env, doc, node, tagName, flag, runType);

		if (metaObject != null) {
			return metaObject;
		}

		// As in the base, each match replaces the field with a fresh object before pre-processing,
		// so the last matching tag wins.
		if (tagName.equalsIgnoreCase("ParticipatorCollection")) {
			this.participatorCollection = new MetaParticipatorCollection();
			metaObject = this.participatorCollection;
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
		} else if (tagName.equalsIgnoreCase("Perm")) {
			this.perm = new MetaPerm();
			metaObject = this.perm;
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
		}

		return metaObject;
	}

	public String getCreateTrigger() {
		return createTrigger;
	}

	public void setCreateTrigger(String createTrigger) {
		this.createTrigger = createTrigger;
	}

	public String getFinishTrigger() {
		return finishTrigger;
	}

	public void setFinishTrigger(String finishTrigger) {
		this.finishTrigger = finishTrigger;
	}

	public MetaParticipatorCollection getParticipatorCollection() {
		return participatorCollection;
	}

	public void setParticipatorCollection(MetaParticipatorCollection participatorCollection) {
		this.participatorCollection = participatorCollection;
	}

	public MetaPerm getPerm() {
		return perm;
	}

	public void setPerm(MetaPerm perm) {
		this.perm = perm;
	}
    public boolean isUseStateTask() {
        return useStateTask;
    }

    public void setUseStateTask(boolean useStateTask) {
        this.useStateTask = useStateTask;
    }

	@Override
	public int getNodeType() {
		return NodeType.STATE;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}


}
