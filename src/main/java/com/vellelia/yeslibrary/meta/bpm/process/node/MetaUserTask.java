/*
 * Describes a user task node in a process definition. It holds create and finish trigger strings,
 * a flag for ignoring tasks that have no participators, and five attached parts: operations,
 * assistances, participators, timer items and permission. For each recognized child tag,
 * createChildMetaObject swaps in a fresh part, and getChildMetaObjects reports those parts after
 * the node's inherited children. clone deep-copies the parts, and toJSON and fromJSON move the
 * same state through a JSON object with fixed keys.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaAssistanceCollection;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaOperationCollection;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaParticipatorCollection;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.timer.MetaTimerItemCollection;
import com.vellelia.yeslibrary.meta.bpm.process.perm.MetaPerm;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaUserTask extends MetaNode {

	public static final String TAG_NAME = "UserTask";
	
	/**
	 * Kept as a raw string and round-tripped through JSON under "createtrigger"; it defaults to an
	 * empty string, not null.
	 */
	private String createTrigger = "";
	private String finishTrigger = "";
	/**
	 * Written as "autoignore" in JSON, and fromJSON requires that key.
	 */
	private boolean autoIgnoreNoParticipator = false;

	/**
	 * The parts start as empty instances, so a task parsed without a given child tag still exposes
	 * a non-null part; the setters and fromJSON can replace them.
	 */
	protected MetaOperationCollection operationCollection = new MetaOperationCollection();
	protected MetaAssistanceCollection assistanceCollection = new MetaAssistanceCollection();
	protected MetaParticipatorCollection participatorCollection = new MetaParticipatorCollection();
	protected MetaTimerItemCollection timerItemCollection = new MetaTimerItemCollection();
	
	private MetaPerm perm = new MetaPerm();
	
	/**
	 * Appends the inherited children first, then the five parts in a fixed order; unlike MetaPerm,
	 * it adds each part without a null check.
	 */
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		super.getChildMetaObjects(metaObjects);
		metaObjects.add(operationCollection);
		metaObjects.add(assistanceCollection);
		metaObjects.add(participatorCollection);
		metaObjects.add(timerItemCollection);
		metaObjects.add(perm);
	}
	
	public MetaParticipatorCollection getParticipatorCollection() {
		return participatorCollection;
	}

	public void setParticipatorCollection(MetaParticipatorCollection participatorCollection) {
		this.participatorCollection = participatorCollection;
	}

	public MetaTimerItemCollection getTimerItemCollection() {
		return timerItemCollection;
	}

	public void setTimerItemCollection(MetaTimerItemCollection timerItemCollection) {
		this.timerItemCollection = timerItemCollection;
	}

	public MetaOperationCollection getOperationCollection() {
		return operationCollection;
	}

	public void setOperationCollection(MetaOperationCollection operationCollection) {
		this.operationCollection = operationCollection;
	}

	public MetaAssistanceCollection getAssistanceCollection() {
		return assistanceCollection;
	}

	public void setAssistanceCollection(MetaAssistanceCollection assistanceCollection) {
		this.assistanceCollection = assistanceCollection;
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

	public boolean isAutoIgnoreNoParticipator() {
		return autoIgnoreNoParticipator;
	}

	public void setAutoIgnoreNoParticipator(boolean autoIgnoreNoParticipator) {
		this.autoIgnoreNoParticipator = autoIgnoreNoParticipator;
	}
	
	

	public MetaPerm getPerm() {
		return perm;
	}

	public void setPerm(MetaPerm perm) {
		this.perm = perm;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// The parent node class gets the first chance at each tag; this class tries its own tags
		// only when that call returns null.
		AbstractMetaObject abstractMetaObject = super.createChildMetaObject(metaEnv, doc, node, tagName, flag, runType);
		if ( abstractMetaObject != null ) {
			return abstractMetaObject;
		} else if ( tagName.equalsIgnoreCase("OperationCollection")){
			// The chained assignment replaces the held part with the new one, so a repeated tag
			// discards whatever the earlier tag built.
			abstractMetaObject = operationCollection = new MetaOperationCollection();
			abstractMetaObject.preProcessMetaObject(metaEnv, doc, node, flag, runType);
		}else if ( tagName.equalsIgnoreCase("AssistanceCollection")){
			abstractMetaObject = assistanceCollection = new MetaAssistanceCollection();
			abstractMetaObject.preProcessMetaObject(metaEnv, doc, node, flag, runType);
		}else if ( tagName.equalsIgnoreCase("ParticipatorCollection")){
			abstractMetaObject = participatorCollection = new MetaParticipatorCollection();
			abstractMetaObject.preProcessMetaObject(metaEnv, doc, node, flag, runType);
		}else if ( tagName.equalsIgnoreCase("TimerItemCollection")){
			abstractMetaObject = timerItemCollection = new MetaTimerItemCollection();
			abstractMetaObject.preProcessMetaObject(metaEnv, doc, node, flag, runType);
		}else if ( tagName.equalsIgnoreCase("Perm")){
			abstractMetaObject = perm = new MetaPerm();
			abstractMetaObject.preProcessMetaObject(metaEnv, doc, node, flag, runType);
		}
		// An unrecognized tag reaches here still null from the parent call, which tells the caller
		// that no child was made.
		return abstractMetaObject;
	}

	@Override
	public MetaUserTask newInstance() {
		return new MetaUserTask();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	/**
	 * Triggers and the flag are copied. The operation, assistance, participator, timer and
	 * permission parts are deep-cloned, and a null part stays null.
	 */
	@Override
	public MetaUserTask clone() {
		// The cast needs the inherited clone to return a MetaUserTask, or a ClassCastException
		// follows; the setters below then overwrite the task-specific state.
		MetaUserTask _userTask = (MetaUserTask) super.clone();
		_userTask.setCreateTrigger(this.createTrigger);
		_userTask.setFinishTrigger(this.finishTrigger);
		_userTask.setAutoIgnoreNoParticipator(this.autoIgnoreNoParticipator);
		_userTask.setOperationCollection(this.operationCollection == null ? null : (MetaOperationCollection) this.operationCollection.clone() );
		_userTask.setAssistanceCollection(this.assistanceCollection == null ? null : (MetaAssistanceCollection) this.assistanceCollection.clone() );
		_userTask.setParticipatorCollection(this.participatorCollection == null ? null : (MetaParticipatorCollection) this.participatorCollection.clone() );
		_userTask.setTimerItemCollection(this.timerItemCollection != null ? (MetaTimerItemCollection) this.timerItemCollection.clone() : null);
		_userTask.setPerm(this.perm == null ? null : (MetaPerm) this.perm.clone());
		return _userTask;
	}

	@Override
	public int getNodeType() {
		return NodeType.USER_TASK;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		// Starts from the node-level JSON so the task keys sit beside the inherited ones.
		JSONObject _jo = super.toJSON();
		_jo.put("createtrigger",createTrigger);
		_jo.put("finishtrigger", finishTrigger);
		_jo.put("autoignore", autoIgnoreNoParticipator);
		// Each part is written only when non-null, and fromJSON in turn rebuilds only the parts
		// whose keys are present.
		if ( operationCollection != null ) {
			_jo.put("operations",operationCollection.toJSON());
		}
		if ( assistanceCollection != null ) {
			_jo.put("assistances", assistanceCollection.toJSON());
		}
		if ( participatorCollection != null ) {
			_jo.put("participators", participatorCollection.toJSON());
		}
		if ( perm != null ) {
			_jo.put("perm", perm.toJSON());
		}
		return _jo;
	}
	@Override
	public void fromJSON(JSONObject jo) throws JSONException {
		super.fromJSON(jo);
		// getString and getBoolean throw JSONException when a key is missing, so these three keys
		// are required, unlike the optional parts below.
		this.createTrigger = jo.getString("createtrigger");
		this.finishTrigger = jo.getString("finishtrigger");
		this.autoIgnoreNoParticipator = jo.getBoolean("autoignore");
		// A present key replaces the part with a fresh instance filled from the nested object; an
		// absent key leaves the current part untouched, such as the empty default of a new task.
		if ( jo.has("operations") ) {
			this.operationCollection = new MetaOperationCollection();
			operationCollection.fromJSON(jo.getJSONObject("operations"));
		}
		if ( jo.has("assistances")) {
			this.assistanceCollection = new MetaAssistanceCollection();
			assistanceCollection.fromJSON(jo.getJSONObject("assistances"));
		}
		if ( jo.has("participators")) {
			this.participatorCollection = new MetaParticipatorCollection();
			participatorCollection.fromJSON(jo.getJSONObject("participators"));
		}
		if ( jo.has("perm")) {
			this.perm = new MetaPerm();
			perm.fromJSON(jo.getJSONObject("perm"));
		}
	}
}
