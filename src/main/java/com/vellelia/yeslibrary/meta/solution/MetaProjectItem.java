/*
 * Describes a project tree leaf holding only a key and a caption. It reports object type 0, has no
 * children and builds none from nested tags. clone copies both fields into a fresh instance.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairCompositeObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A leaf of the project tree, inside a fold: a key and a caption. Its object type is 0, where a
 * fold's is 1.
 */
public class MetaProjectItem extends KeyPairCompositeObject {
	public static final String TAG_NAME = "Item";

	private String key = "";
	private String caption = "";

	@Override
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return this.caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * Returns the constant 0 for every item, whatever its key or caption, so code that branches on
	 * object type treats every item alike.
	 */
	@Override
	public int getObjectType() {
		return 0;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	/**
	 * Any nested tag yields null, which keeps the item a leaf.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaProjectItem();
	}

	/**
	 * Only key and caption exist, so these two copies make a full copy.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaProjectItem item = new MetaProjectItem();
		item.setKey(this.key);
		item.setCaption(this.caption);
		return item;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
