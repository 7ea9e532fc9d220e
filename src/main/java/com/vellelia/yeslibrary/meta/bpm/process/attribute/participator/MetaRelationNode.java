/*
 * Describes a node in a relation diagram: an id, a caption, data object and relation keys, an x/y
 * position and an optional collection of lines. The id doubles as the node's key through getKey.
 * The line collection is the only child: it is created when a LineCollection tag is parsed,
 * reported by getChildMetaObjects when present, and cloned along with the node.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelationNode extends KeyPairMetaObject {

	public static final String TAG_NAME = "Node";
	
	private MetaLineCollection lineCollection = null;

	/**
	 * id, x and y start at -1, so a node that is never given an id reports the key "-1".
	 */
	private Integer id = -1;
	private String caption = "";
	private String dataObjectKey = "";
	private String relationKey = "";
	private int x = -1;
	private int y = -1;
	
	
	public int getX() {
		return x;
	}
	
	public void setX(int x) {
		this.x = x;
	}
	
	public int getY() {
		return y;
	}
	
	public void setY(int y) {
		this.y = y;
	}
	
	public String getCaption() {
		return caption;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public String getDataObjectKey() {
		return dataObjectKey;
	}
	
	public void setDataObjectKey(String dataObjectKey) {
		this.dataObjectKey = dataObjectKey;
	}
	
	public String getRelationKey() {
		return relationKey;
	}
	
	public void setRelationKey(String relationKey) {
		this.relationKey = relationKey;
	}
	
	public MetaLineCollection getLineCollection() {
		return lineCollection;
	}
	
	public void setLineCollection(MetaLineCollection lineCollection) {
		this.lineCollection = lineCollection;
	}

	@Override
	public String getKey() {
		return this.id.toString();
	}

	/**
	 * Adds the line collection only when one has been created or set, so a node without lines
	 * contributes nothing.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> collection) {
		if(this.lineCollection != null) {
			collection.add(this.lineCollection);
		}
	}

	/**
	 * Only a LineCollection tag yields a child, and it replaces any collection held before. Every
	 * other tag returns null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject returnObj = null;
		if ("LineCollection".equals(tagName)) {
			this.lineCollection = new MetaLineCollection();
			returnObj = this.lineCollection;
		}
		return returnObj;
	}
	
	/**
	 * The copy gets the result of lineCollection.clone() rather than the same reference, and a
	 * missing collection stays null.
	 */
	@Override
	public MetaRelationNode clone() {
		MetaRelationNode newMRN = newInstance();
		newMRN.setLineCollection(this.lineCollection == null ? null : this.lineCollection.clone());
		newMRN.setId(this.id);
		newMRN.setCaption(this.caption);
		newMRN.setDataObjectKey(this.dataObjectKey);
		newMRN.setRelationKey(this.relationKey);
		newMRN.setX(this.x);
		newMRN.setY(this.y);
		return newMRN;
	}
	
	@Override
	public MetaRelationNode newInstance() {
		return new MetaRelationNode();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
