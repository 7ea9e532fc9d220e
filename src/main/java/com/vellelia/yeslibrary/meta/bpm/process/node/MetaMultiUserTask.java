/*
 * Extends the user task node with one flag, inOrder. clone copies it, and toJSON and fromJSON
 * store it under the "inorder" key. All other data is handled by MetaUserTask.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaMultiUserTask extends MetaUserTask { // 多人业务处理

	public static final String TAG_NAME = "MultiUserTask";
	
	private boolean inOrder = false; // 多人业务处理是否按顺序执行
	
	public boolean isInOrder() {
		return inOrder;
	}

	public void setInOrder(boolean inOrder) {
		this.inOrder = inOrder;
	}
	
	@Override
	public MetaMultiUserTask newInstance() {
		return new MetaMultiUserTask(); 
	}

	@Override
	public MetaMultiUserTask clone() {
		MetaMultiUserTask task = (MetaMultiUserTask) super.clone();
		// The flag is set again explicitly so the copy carries it whatever the superclass clone
		// does.
		task.setInOrder(inOrder);
		return task;
	}

	/**
	 * Adds inorder to the user task's JSON. fromJSON reads a missing one as false.
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = super.toJSON();
		json.put("inorder", inOrder);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		super.fromJSON(json);
		// optBoolean gives false for a missing or non-boolean value, which matches the field's
		// default.
		this.inOrder = json.optBoolean("inorder");
	}

	@Override
	public int getNodeType() {
		return NodeType.MULTI_USER_TASK;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
