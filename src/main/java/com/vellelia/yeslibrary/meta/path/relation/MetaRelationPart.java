/*
 * Keyed collection of relation nodes that forms one relation with a key, a caption and an ID seed.
 * "Node" child elements become preprocessed nodes added here, and getNode looks a node up by its
 * data object key.
 */
package com.vellelia.yeslibrary.meta.path.relation;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.Iterator;
import java.util.LinkedList;

public class MetaRelationPart extends GenericKeyCollection<MetaRelationNodeB> {

	public static final String TAG_NAME = "Relation";

	private String key = "";
	private String caption = "";
	/**
	 * ID seed, -1 until it is set.
	 */
	private int IDseed = -1;

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
	
	public void setCaption(String caption){
		this.caption = caption;
	}
	public String getCaption(){
		return this.caption;
	}
	
	public int getIDseed() {
		return IDseed;
	}

	public void setIDseed(int iDseed) {
		IDseed = iDseed;
	}
	

	/**
	 * Walks the nodes in iteration order and returns the first one whose data object key equals
	 * the argument; returns null when none matches or the collection is empty.
	 */
	public MetaRelationNodeB getNode(String dataobjectkey) {

		MetaRelationNodeB result = null;
		Iterator<MetaRelationNodeB> it = this.iterator();
		MetaRelationNodeB t = new MetaRelationNodeB();
		while (it.hasNext()) {
			t = it.next();
			// Calls equals on the node's key, so a null argument matches no node.
			if (t.getDataobjectkey().equals(dataobjectkey)) {
				return t;
			}
		}

		return result;
	}

	/**
	 * Only the exact tag "Node" creates a node; it is preprocessed from its element before it is
	 * added.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {

		MetaRelationNodeB result = null;
		if ("Node".equals(tagName)) {
			result = new MetaRelationNodeB();
			result.preProcessMetaObject(env, doc, node, flag,
					runType);
			this.add(result);
		}

		return result;
	}

	@Override
	public AbstractMetaObject newInstance() {

		return new MetaRelationPart();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> plist) {
		

	}

	@Override
	public String getTagName() {

		return TAG_NAME;
	}

}
