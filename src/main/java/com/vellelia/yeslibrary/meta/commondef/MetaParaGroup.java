/*
 * Holds a named group of parameter items with its own key and caption. createChildMetaObject adds
 * one MetaParaItem for each ParaItem child tag, and clone copies the inherited collection before
 * it sets key and caption.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaParaGroup extends GenericNoKeyCollectionWithKey<MetaParaItem> {
	public static final String TAG_NAME = "ParaGroup";
	private String key;
	private String caption;

	public MetaParaGroup() {
		this.key = "";
		this.caption = "";
	}
	
	@Override
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return this.caption;
	}

	/**
	 * Reports no children here; the items are held in the inherited collection.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> objects) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		if (MetaParaItem.TAG_NAME.equals(tagName)) {
			MetaParaItem metaParaItem = new MetaParaItem();
			child = metaParaItem;
			// Unlike the groups in MetaParaTable, the item is added without a preProcessMetaObject
			// call.
			this.add(metaParaItem);
		}
		return child;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaParaGroup comp = (MetaParaGroup) super.clone();
		comp.setKey(this.key);
		comp.setCaption(this.caption);
		return comp;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaParaGroup();
	}
}
