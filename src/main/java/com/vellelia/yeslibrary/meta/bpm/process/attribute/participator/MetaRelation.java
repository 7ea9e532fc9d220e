/*
 * Participant type that links a node collection with an optional script read from a RelationSource
 * tag. While loading, createChildMetaObject builds each of these from its tag and passes any other
 * tag to the parent class. getChildMetaObjects then reports whichever of the two is non-null, node
 * collection first. clone gives the copy its own clones of both.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

/**
 * 参与者类型 - 关联
 */
public class MetaRelation extends Participator {
 	/**
 	 * Null until a NodeCollection tag is loaded or setNodeCollection is called.
 	 */
 	private MetaRelationNodeCollection nodeCollection = null;

 	/**
 	 * 获取节点属性类
 	 * @return
 	 */
 	public MetaRelationNodeCollection getNodeCollection() {
 		return nodeCollection;
 	}

 	/**
 	 * 设置节点属性类
 	 * @param nodeCollection
 	 */
 	public void setNodeCollection(MetaRelationNodeCollection nodeCollection) {
 		this.nodeCollection = nodeCollection;
 	}
 	
 	/**
 	 * Script built under the name RelationSource; it stays null when no such tag was loaded.
 	 */
 	private MetaBaseScript script;
 	
 	/**
 	 * 关联关系的脚本 
 	 * @return
 	 */
 	public MetaBaseScript getScript(){
 		return this.script;
 	}
 	/**
 	 * 设置关联关系的脚本
 	 * @param script
 	 */
 	public void setScript(MetaBaseScript script){
 		this.script = script;
 	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
 		if (nodeCollection != null) {
 			childMetaObjects.add(nodeCollection);
 		}
 		
 		if(this.script!=null){
 			childMetaObjects.add(this.script);
 		}
 	}
	
    @Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
 		// Tag names here are matched exactly and with case, unlike the case-insensitive checks in
 		// MetaParticipatorCollection.
 		if ("NodeCollection".equals(tagName)) {
 			nodeCollection = new MetaRelationNodeCollection();
 			return nodeCollection;
 		}else if("RelationSource".equals(tagName)) {
 			this.script = new MetaBaseScript("RelationSource");
 			return script;
 		}  
 		// Any other tag falls through to the parent class's handling.
 		return super.createChildMetaObject(metaEnv, doc, node, tagName, flag, runType);
	}
	
	@Override
	public MetaRelation clone() {
		// The narrowed newInstance avoids a cast. Only the node collection and the script are
		// copied, and a null value of either stays null.
		MetaRelation participant = newInstance();
		participant.setNodeCollection(nodeCollection == null ? null : nodeCollection.clone());
 		participant.setScript(this.script!=null?this.script.clone():null);
		return participant;
	}

	@Override
	public MetaRelation newInstance() {
		return new MetaRelation();
	}

	public static final String TAG_NAME = "Relation";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	 
}
