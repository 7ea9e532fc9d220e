/*
 * Describes a timer node that wraps one MetaTimerTask. The task is created along with the node. It
 * is replaced by a fresh one when a TimerTask tag reaches createChildMetaObject after MetaNode
 * passes on it, or when fromJSON finds a "timer" key. It is listed after the base children and
 * cloned into each copy.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.timer.MetaTimerTask;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaTimer extends MetaNode { // 定时器

	public static final String TAG_NAME = "Timer";
	
	/**
	 * There is no setter; within this class only parsing, fromJSON and clone replace it.
	 */
	private MetaTimerTask timer = new MetaTimerTask();
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
		
		super.getChildMetaObjects(objs);
		
		objs.add(this.timer);
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		
		AbstractMetaObject metaObject = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (metaObject != null) {
			return metaObject;
		}
		
		// Matched case-insensitively, like the base tags, and pre-processed as a fresh object.
		if (tagName.equalsIgnoreCase("TimerTask")) {
			this.timer = new MetaTimerTask();
			metaObject = this.timer;
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
		}
		
		return metaObject;
	}

	@Override
	public MetaTimer clone() {
		MetaTimer newObject = (MetaTimer) super.clone();
		// Assigned to the field directly because there is no setter; a null timer stays null.
		newObject.timer = this.timer == null ? null : (MetaTimerTask) this.timer.clone();
		return newObject;
	}

	@Override
	public MetaTimer newInstance() {
		return new MetaTimer(); 
	}

	/**
	 * Returns the held task itself, so changes made through it alter this node.
	 */
	public MetaTimerTask getTimer() {
		return timer;
	}

	@Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();

        if (this.timer != null) {
            json.put("timer", this.timer.toJSON());
        }

        return json;
    }
    
    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        super.fromJSON(json);

        // Without a "timer" key the current task is kept, not reset.
        if (json.has("timer")) {
            this.timer = new MetaTimerTask();
            this.timer.fromJSON(json.getJSONObject("timer"));
        }
    }
	
	@Override
	public int getNodeType() {
		return NodeType.TIMER;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
