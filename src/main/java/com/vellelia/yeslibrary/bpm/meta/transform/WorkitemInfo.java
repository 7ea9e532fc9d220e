/*
 * Each field starts at the same value that fromJSON uses when its key is missing, so an object
 * read from sparse JSON looks like a new one. fromJSON fills every field, both the work item part
 * and the audit part. The form then sets the audit through the setters, and toJSON writes every
 * field under the same key it is read from, so fromJSON(toJSON()) gives back the same values.
 */
package com.vellelia.yeslibrary.bpm.meta.transform;

import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBPMOperation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作项信息: the work item that a form shows, as the BPM service sends it (LoadWorkitemInfo, or
 * the document's expand data "WorkitemInfo"), and the audit that CommitWorkitem sends back.
 * The JSON keys are the property names, e.g. "WorkitemID", "InstanceID", "OperationList".
 */
public class WorkitemInfo implements JSONSerializable {
	private long workitemID = -1;
	private long instanceID = -1;
	private long OID = -1;
	private String formKey = "";
	private int nodeID = -1;
	/**
	 * Null means the service sent no State; it is kept apart from any numeric state.
	 */
	private Integer state = null;
	/** -1: a plain work item; 0 and above: an attachment (AttachmentType) is opened instead. */
	private int attachmentType = -1;
	private long attachmentOID = -1;
	private String attachmentPara = "";
	private int attachmentOperateType = -1;
	/**
	 * Null means the key was absent or JSON null; otherwise it holds the boolean that was sent.
	 */
	private Boolean ignoreFormState = null;
	/**
	 * getOperationList hands out this list itself, so callers can add to or remove from it, and
	 * toJSON sees those changes until fromJSON puts a new list in its place.
	 */
	private List<MetaBPMOperation> operationList = new ArrayList<MetaBPMOperation>();

	// the audit, set by the form before CommitWorkitem
	/** 0: commit, 1: return to BackSite, 2: transit. */
	private int operationType = 0;
	/**
	 * Null until the form sets it; toJSON then leaves the key out, as it does with UserInfo,
	 * NextOpStr and OperationKey.
	 */
	private Integer auditResult = null;
	private String userInfo = null;
	private long srcOperator = -1;
	private String nextOpStr = null;
	private String operationKey = null;
	private boolean keepParts = false;
	private int backSite = -1;
	private long backSiteOpt = -1;
	private int status = -1;
	private boolean allowTransit = true;

	public long getWorkitemID() {
		return workitemID;
	}

	public void setWorkitemID(long workitemID) {
		this.workitemID = workitemID;
	}

	public long getInstanceID() {
		return instanceID;
	}

	public long getOID() {
		return OID;
	}

	public String getFormKey() {
		return formKey;
	}

	public int getNodeID() {
		return nodeID;
	}

	public Integer getState() {
		return state;
	}

	public int getAttachmentType() {
		return attachmentType;
	}

	public long getAttachmentOID() {
		return attachmentOID;
	}

	public String getAttachmentPara() {
		return attachmentPara;
	}

	public int getAttachmentOperateType() {
		return attachmentOperateType;
	}

	public Boolean getIgnoreFormState() {
		return ignoreFormState;
	}

	/**
	 * A list obtained before fromJSON keeps the old operations, because fromJSON builds a new list
	 * rather than clearing this one.
	 */
	public List<MetaBPMOperation> getOperationList() {
		return operationList;
	}

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public void setAuditResult(Integer auditResult) {
		this.auditResult = auditResult;
	}

	public void setUserInfo(String userInfo) {
		this.userInfo = userInfo;
	}

	public void setSrcOperator(long srcOperator) {
		this.srcOperator = srcOperator;
	}

	public void setNextOpStr(String nextOpStr) {
		this.nextOpStr = nextOpStr;
	}

	public void setOperationKey(String operationKey) {
		this.operationKey = operationKey;
	}

	public void setKeepParts(boolean keepParts) {
		this.keepParts = keepParts;
	}

	public void setBackSite(int backSite) {
		this.backSite = backSite;
	}

	public void setBackSiteOpt(long backSiteOpt) {
		this.backSiteOpt = backSiteOpt;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setAllowTransit(boolean allowTransit) {
		this.allowTransit = allowTransit;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		json.put("WorkitemID", workitemID);
		json.put("InstanceID", instanceID);
		json.put("OID", OID);
		json.put("FormKey", formKey);
		json.put("NodeID", nodeID);
		// In org.json, put with a null value removes the key instead of writing JSON null, so a
		// null field is left out; on reading, isNull is true for a missing key, which restores
		// null.
		json.put("State", state);
		json.put("AttachmentType", attachmentType);
		json.put("AttachmentOID", attachmentOID);
		json.put("AttachmentPara", attachmentPara);
		json.put("AttachmentOperateType", attachmentOperateType);
		json.put("IgnoreFormState", ignoreFormState);
		// An empty list is written as an empty array, not left out; each operation serializes
		// itself in list order.
		JSONArray operations = new JSONArray();
		for (MetaBPMOperation operation : operationList) {
			operations.put(operation.toJSON());
		}
		json.put("OperationList", operations);

		json.put("OperationType", operationType);
		json.put("AuditResult", auditResult);
		json.put("UserInfo", userInfo);
		json.put("SrcOperator", srcOperator);
		json.put("NextOpStr", nextOpStr);
		json.put("OperationKey", operationKey);
		json.put("KeepParts", keepParts);
		json.put("BackSite", backSite);
		json.put("BackSiteOpt", backSiteOpt);
		json.put("Status", status);
		json.put("AllowTransit", allowTransit);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		// The opt defaults match the field initializers, e.g. no "NodeID" gives -1 and no
		// "FormKey" gives "".
		workitemID = json.optLong("WorkitemID", -1);
		instanceID = json.optLong("InstanceID", -1);
		OID = json.optLong("OID", -1);
		formKey = json.optString("FormKey");
		nodeID = json.optInt("NodeID", -1);
		// isNull comes first because getInt throws on a missing key; a State that is present but
		// not a number still throws JSONException.
		state = json.isNull("State") ? null : json.getInt("State");
		attachmentType = json.optInt("AttachmentType", -1);
		attachmentOID = json.optLong("AttachmentOID", -1);
		attachmentPara = json.optString("AttachmentPara");
		attachmentOperateType = json.optInt("AttachmentOperateType", -1);
		ignoreFormState = json.isNull("IgnoreFormState") ? null : json.getBoolean("IgnoreFormState");
		operationList = new ArrayList<MetaBPMOperation>();
		JSONArray operations = json.optJSONArray("OperationList");
		// Without an "OperationList" array the list stays empty; an element that is not an object
		// makes getJSONObject throw.
		if (operations != null) {
			for (int i = 0; i < operations.length(); i++) {
				MetaBPMOperation operation = new MetaBPMOperation();
				operation.fromJSON(operations.getJSONObject(i));
				operationList.add(operation);
			}
		}

		// A missing OperationType gives 0, so the audit defaults to a commit.
		operationType = json.optInt("OperationType", 0);
		auditResult = json.isNull("AuditResult") ? null : json.getInt("AuditResult");
		userInfo = json.isNull("UserInfo") ? null : json.getString("UserInfo");
		srcOperator = json.optLong("SrcOperator", -1);
		nextOpStr = json.isNull("NextOpStr") ? null : json.getString("NextOpStr");
		operationKey = json.isNull("OperationKey") ? null : json.getString("OperationKey");
		keepParts = json.optBoolean("KeepParts", false);
		backSite = json.optInt("BackSite", -1);
		backSiteOpt = json.optLong("BackSiteOpt", -1);
		status = json.optInt("Status", -1);
		allowTransit = json.optBoolean("AllowTransit", true);
	}
}
