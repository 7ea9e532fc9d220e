/*
 * Unkeyed list of MetaPerm entries. Each Perm child tag appends a new empty MetaPerm and returns
 * it so that its own children can be parsed into it, and any other tag returns null.
 */
package com.vellelia.yeslibrary.meta.bpm.process.perm;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaPermCollection extends GenericNoKeyCollection<MetaPerm> {

	public static final String TAG_NAME = "PermCollection";
	
	/**
	 * Reports no child objects, so the contained perms are not listed here.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		if(MetaPerm.TAG_NAME.equals(tagName)){
			MetaPerm newMetaPerm = new MetaPerm();
			this.add(newMetaPerm);
			result = newMetaPerm;
		}
		return result;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaPermCollection();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
