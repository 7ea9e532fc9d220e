/*
 * A leaf visible-permission entry that carries only the key it inherits: it accepts no child tags,
 * reports no children, and its clone copies just that key.
 */
package com.vellelia.yeslibrary.meta.bpm.process.perm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaVisiblePermItem extends MetaItem {

	public final static String TAG_NAME = "VisiblePermItem"; 
	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) { }

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaVisiblePermItem();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaVisiblePermItem newItem = new MetaVisiblePermItem();
		newItem.setKey(this.getKey());
		return newItem;
	}


}
