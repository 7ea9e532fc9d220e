/*
 * Audit node: a user task extended with deny routing and direct-audit settings. On top of the
 * inherited task state it keeps a flag for denying back to the last node, a specific node key to
 * deny to, a direct-audit flag and a direct-audit condition object, and that object takes part in
 * child listing, parsing and cloning. Parsing offers each tag to MetaUserTask first and handles
 * DirectAuditCondition only when the parent returns null.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaDirectAuditCondition;

import java.util.LinkedList;

public class MetaAudit extends MetaUserTask {

	public static final String TAG_NAME = "Audit";
	// 允许否决时跳到上一个节点
	private boolean denyToLastNode = false;
	// 否决指定节点Key
	private String denyNodeKey = "";
	// 直接审批
	private boolean directAudit = false;
	// 直接审批条件
	private MetaDirectAuditCondition directAuditCondition = new MetaDirectAuditCondition();

	public boolean isDenyToLastNode() {
		return denyToLastNode;
	}

	public void setDenyToLastNode(boolean denyToLastNode) {
		this.denyToLastNode = denyToLastNode;
	}

	public String getDenyNodeKey() {
		return denyNodeKey;
	}

	public void setDenyNodeKey(String denyNodeKey) {
		this.denyNodeKey = denyNodeKey;
	}

	public boolean isDirectAudit() {
		return directAudit;
	}

	public void setDirectAudit(boolean directAudit) {
		this.directAudit = directAudit;
	}

	public MetaDirectAuditCondition getDirectAuditCondition() {
		return directAuditCondition;
	}

	public void setDirectAuditCondition(MetaDirectAuditCondition directAuditCondition) {
		this.directAuditCondition = directAuditCondition;
	}

	@Override
	public MetaAudit newInstance() {
		return new MetaAudit();
	}

	@Override
	public MetaAudit clone() {
		// super.clone supplies the inherited user-task state, and the audit fields are set
		// afterwards. The condition is cloned so the copy does not share it with the original, and
		// a null condition stays null.
		MetaAudit newObject = (MetaAudit) super.clone();
		newObject.setDenyToLastNode(denyToLastNode);
		newObject.setDenyNodeKey(denyNodeKey);
		newObject.setDirectAudit(directAudit);
		newObject.setDirectAuditCondition(directAuditCondition == null ? null : (MetaDirectAuditCondition) directAuditCondition.clone());
		return newObject;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
		super.getChildMetaObjects(metaObjectList);
		// Added after the parent's children, so the condition is last in the list.
		metaObjectList.add(this.directAuditCondition);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (result != null) {
			return result;
		}
		if (tagName.equalsIgnoreCase("DirectAuditCondition")) {
			// Reuses the condition made with the object instead of creating a new one, so parsing
			// fills that instance in place.
			result = this.directAuditCondition;
			result.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return result;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getNodeType() {
		return NodeType.AUDIT;
	}

}
