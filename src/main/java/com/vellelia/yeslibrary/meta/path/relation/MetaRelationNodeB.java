/*
 * Relation node that owns one relation set of lines. Reading a "RelationSet" child creates the set
 * and stores it here, and the stored set is the only child the node lists. Other tags give
 * nothing.
 */
package com.vellelia.yeslibrary.meta.path.relation;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.path.MetaRelationNode;
import com.vellelia.yeslibrary.meta.path.MetaRelationParentNode;

import java.util.LinkedList;

public class MetaRelationNodeB extends MetaRelationParentNode {

	/**
	 * The line set; null until a child is created or the setter is used.
	 */
	private MetaRelationSet lineset;


	@Override
	public void getChildMetaObjects(LinkedList<Object> plist) {

		// Adds the stored set even while it is still null.
		plist.add(this.lineset);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {

		AbstractMetaObject result = null;
		// The tag must match exactly, including case.
		if (MetaRelationSet.TAG_NAME.equals(tagName)) {
			MetaRelationSet t = new MetaRelationSet();
			// A second "RelationSet" child replaces the earlier set, so a node keeps only the last
			// one.
			this.lineset = t;
			result = t;
		}
		return result;
	}

	@Override
	public AbstractMetaObject newInstance() {

		return new MetaRelationNodeB();
	}

	/**
	 * Returns the same set that getChildMetaObjects lists.
	 */
	public MetaRelationSet getLineCollection() {
		return lineset;
	}
	
	public void setLineCollection(MetaRelationSet lineset){
		this.lineset = lineset;
		
	}

	@Override
	public AbstractMetaObject clone() {

		return null;
	}



}
