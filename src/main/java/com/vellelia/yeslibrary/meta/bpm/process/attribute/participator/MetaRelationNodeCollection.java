/*
 * Keeps a keyed collection of relation nodes, building one node for each Node tag met while
 * parsing.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelationNodeCollection extends GenericKeyCollection<MetaRelationNode> {

	public static final String TAG_NAME = "NodeCollection";
	
	public MetaRelationNodeCollection() {
		super();
	}
	
	/**
	 * For a Node tag, this creates the node, lets preProcessMetaObject read it from the given
	 * child before adding it, and returns it. Other tags return null and add nothing. Because
	 * MetaRelationNode.getKey returns the id as text, a node with id 3 has the key "3".
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object childNode, String tagName, Object flag, int runType) throws MetaException {
		MetaRelationNode node = null;
		if ("Node".equals(tagName)) {
			node = new MetaRelationNode();
			node.preProcessMetaObject(env, doc, childNode, flag, runType);
			this.add(node);
		}
		return node;
	}
	
	@Override
	public MetaRelationNodeCollection clone() {
		return (MetaRelationNodeCollection)super.clone();
	}
	
	@Override
	public MetaRelationNodeCollection newInstance() {
		return new MetaRelationNodeCollection();
	}

	/**
	 * Reports no children to the given list.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> collection) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
