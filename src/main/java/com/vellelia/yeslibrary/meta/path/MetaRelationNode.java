/*
 * Holds a relation node's line collection. The collection is created when the loader meets a
 * RelationCollection child and reported back as this node's only child.
 */
package com.vellelia.yeslibrary.meta.path;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelationNode extends MetaRelationParentNode {

	
	/**
	 * Stays null until a RelationCollection tag is met or the setter is called. A second such tag
	 * replaces the first collection.
	 */
	private MetaRelationCollection lineCollection;
	
	
	public MetaRelationNode(){}

	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
	    // Adds the field as it stands, so before any collection exists the list receives null.
	    result.add(this.lineCollection);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject temp = null;
		// Any other tag name yields null and leaves the field unchanged.
		if(MetaRelationCollection.TAG_NAME.equals(tagName)){
			this.lineCollection = new MetaRelationCollection();
			temp = this.lineCollection;
		}
		return temp;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaRelationNode();
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}
	public MetaRelationCollection getLineCollection() {
		return lineCollection;
	}

	public void setLineCollection(MetaRelationCollection lineCollection) {
		this.lineCollection = lineCollection;
	}

}
