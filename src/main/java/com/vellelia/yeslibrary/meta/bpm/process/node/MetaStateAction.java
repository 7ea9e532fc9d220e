/*
 * Describes an action that belongs to a state node. It carries an operation, a batch operation, a
 * participator collection, a deny-node key and a back reference to its state node. Unlike
 * MetaState, parsing a matching child tag reuses the field's existing object and pre-processes it
 * in place. There is no JSON override, so only MetaNode's fields appear in its JSON form.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBPMOperation;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaParticipatorCollection;

import java.util.LinkedList;

public class MetaStateAction extends MetaNode {

	public static final String TAG_NAME = "StateAction";
	
	private MetaBPMOperation operation = new MetaBPMOperation();  // 操作属性
	
	/**
	 * An anonymous subclass whose only change is the tag name "BatchOperation". This tells it
	 * apart from the plain operation, which keeps MetaBPMOperation's own tag.
	 */
	private MetaBPMOperation batchOperation = new MetaBPMOperation() {
		
		@Override
		public String getTagName() {
			return "BatchOperation";
		}
	
	}; // 批量属性
	
	private String denyNodeKey = "";
	
	private MetaParticipatorCollection participatorCollection = new MetaParticipatorCollection();
	
	/**
	 * A back reference that is not listed among the children; clone below does not set it, so it
	 * is supplied through setStateNode.
	 */
	private MetaState stateNode = null; // 所属的状态节点
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
		
		super.getChildMetaObjects(objs);
		
		// Appended after the base children in the order participators, operation, batch operation.
		objs.add(this.participatorCollection);
		objs.add(this.operation);
		objs.add(this.batchOperation);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		
		// Base tags are tried first; a tag that matches none of the three here returns null.
		AbstractMetaObject metaObject = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (metaObject != null) {
			return metaObject;
		}

		// The existing object is pre-processed rather than a new one, so anything it already held
		// stays in place.
		if (tagName.equalsIgnoreCase("ParticipatorCollection")) {
			metaObject = this.participatorCollection;
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
		} else if (tagName.equalsIgnoreCase("Operation")) {
			metaObject = this.operation;
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
		} else if (tagName.equalsIgnoreCase("BatchOperation")) {
			metaObject = this.batchOperation;
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
		}

		return metaObject;
	}

	@Override
	public MetaStateAction clone() {
		// The three child objects are cloned when they are non-null; denyNodeKey and stateNode are
		// not set here.
		MetaStateAction action = (MetaStateAction) super.clone();
		action.setOperation(this.operation == null ? null : (MetaBPMOperation) this.operation.clone());
		action.setParticipatorCollection(this.participatorCollection == null ? null : (MetaParticipatorCollection) this.participatorCollection.clone());
		action.setBatchOperation(this.batchOperation == null ? null : (MetaBPMOperation) this.batchOperation.clone());
		
		return action;
	}
	
	@Override
	public MetaStateAction newInstance() {
		return new MetaStateAction(); 
	}

	public MetaBPMOperation getOperation() {
		return operation;
	}

	public void setOperation(MetaBPMOperation operation) {
		this.operation = operation;
	}

	public MetaParticipatorCollection getParticipatorCollection() {
		return participatorCollection;
	}

	public void setParticipatorCollection(MetaParticipatorCollection participatorCollection) {
		this.participatorCollection = participatorCollection;
	}

	public String getDenyNodeKey() {
		return denyNodeKey;
	}

	public void setDenyNodeKey(String denyNodeKey) {
		this.denyNodeKey = denyNodeKey;
	}

	public MetaBPMOperation getBatchOperation() {
		return batchOperation;
	}

	public void setBatchOperation(MetaBPMOperation batchOperation) {
		this.batchOperation = batchOperation;
	}
	
	public MetaState getStateNode() {
		return stateNode;
	}

	public void setStateNode(MetaState stateNode) {
		this.stateNode = stateNode;
	}
	
	@Override
	public int getNodeType() {
		return NodeType.STATE_ACTION;
	}


	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
