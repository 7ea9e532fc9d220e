/*
 * Ordered list of MetaLayer entries built from Layer child tags, with a caption and description.
 * Lookups compare item keys ignoring case and scan in list order, so getMetaLayer, indexOf and
 * next/previous navigation take the first match when keys repeat. Navigation is by position in
 * this list.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelation extends GenericNoKeyCollection<MetaLayer> {

	public static final String TAG_NAME = "Relation";

	private String caption = "";

	private String description = "";

	public String getCaption() {
		return caption;
	}

	public String getDescription() {
		return description;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public MetaLayer getMetaLayer(String itemKey) {
		int size = this.size();
		for (int i = 0; i < size; i++) {
			MetaLayer layer = get(i);
			if (layer.getItemKey().equalsIgnoreCase(itemKey)) {
				return layer;
			}
		}
		return null;
	}

	/**
	 * Only the last layer's key is compared, so with duplicate keys this can be true even though
	 * getMetaLayer returns an earlier layer. An empty relation gives false.
	 */
	public boolean isLastLayer(String itemKey) {
		if (this.size() > 0) {
			return get(this.size() - 1).getItemKey().equalsIgnoreCase(itemKey);
		}
		return false;
	}

	public MetaLayer getNextMetaLayer(String itemKey) {
		// Starting at size makes an unknown key land past the end. For example, with 3 layers and
		// no match, index 3 becomes 4, the check 3 > 4 fails, and null is returned. The last layer
		// likewise has no next layer.
		int index = this.size();
		int len = this.size();
		for (int i = 0; i < len; i++) {
			if (this.get(i).getItemKey().equalsIgnoreCase(itemKey)) {
				index = i;
				break;
			}
		}
		index += 1;
		if (this.size() > index) {
			return this.get(index);
		}
		return null;
	}

	public MetaLayer getPreviousMetaLayer(String itemKey) {
		// Starting at 0 makes an unknown key act like the first layer. Index 0 becomes -1 and null
		// is returned, the same result as asking for the layer before layer 0.
		int index = 0;
		int len = this.size();
		for (int i = 0; i < len; i++) {
			if (this.get(i).getItemKey().equalsIgnoreCase(itemKey)) {
				index = i;
				break;
			}
		}
		index -= 1;
		if (index >= 0) {
			return this.get(index);
		}
		return null;
	}

	public int indexOf(String itemKey) {
		for (int i = 0; i < this.size(); i++) {
			if (this.get(i).getItemKey().equalsIgnoreCase(itemKey)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject newMetaObject = null;
		// Only Layer tags become children. They are pre-processed and appended in document order,
		// and that order is what next/previous navigation walks.
		if ("Layer".equals(tagName)) {
			newMetaObject = new MetaLayer();
			newMetaObject.preProcessMetaObject(env, doc, node, flag, runType);
			add((MetaLayer) newMetaObject);
		}
		return newMetaObject;
	}

	@Override
	public void getChildMetaObjects(LinkedList child) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaRelation();
	}
	
	/**
	 * Copies caption and description onto the collection returned by super.clone(), which supplies
	 * the layers.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaRelation metaObject = (MetaRelation)super.clone();
		metaObject.setCaption(caption);
		metaObject.setDescription(description);
		return metaObject;
	}

}
