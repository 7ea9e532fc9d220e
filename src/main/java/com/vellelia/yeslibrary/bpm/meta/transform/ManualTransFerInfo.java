package com.vellelia.yeslibrary.bpm.meta.transform;

import org.json.JSONObject;

/**
 * 手工流转信息: moves a work item (by WorkitemID) or an instance to a node (by InstanceID and
 * NodeID) and hands it to the operator TransferTo. Sent as JSON by ManualTransferToNode.
 */
public class ManualTransFerInfo {
	private long workitemID = -1;
	private long instanceID = -1;
	private int nodeID = -1;
	private int transferTo = -1;
	private int auditResult = -1;
	private String userInfo = "";
	private boolean lock = true;

	public void setWorkitemID(long workitemID) {
		this.workitemID = workitemID;
	}

	public void setInstanceID(long instanceID) {
		this.instanceID = instanceID;
	}

	public void setNodeID(int nodeID) {
		this.nodeID = nodeID;
	}

	public void setTransferTo(int transferTo) {
		this.transferTo = transferTo;
	}

	public void setAuditResult(int auditResult) {
		this.auditResult = auditResult;
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}

	public void setLock(boolean lock) {
		this.lock = lock;
	}

	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		json.put("WorkitemID", workitemID);
		json.put("InstanceID", instanceID);
		json.put("NodeID", nodeID);
		json.put("TransferTo", transferTo);
		json.put("AuditResult", auditResult);
		json.put("UserInfo", userInfo);
		json.put("Lock", lock);
		return json;
	}
}
