/*
 * Keyed collection of enable-permission items built during parsing. For each EnablePermItem child
 * tag it creates an item, lets the item preprocess its source node, adds it and hands it back to
 * the caller.
 */
package com.vellelia.yeslibrary.meta.bpm.process.perm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEnablePerm extends GenericKeyCollection<MetaEnablePermItem> {

	public final static String TAG_NAME = "EnablePerm";
	
	/**
	 * Reports no child objects; the items are held only in the collection itself.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaEnablePerm();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject abstractMetaObject = null;
		// The match is exact and case-sensitive; any other tag yields null and adds nothing.
		if ( MetaEnablePermItem.TAG_NAME.equals(tagName) ) {
			MetaEnablePermItem item = new MetaEnablePermItem();
			item.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add(item);
			abstractMetaObject = item;
		}
		return abstractMetaObject;
	}

}
