/*
 * Collects MetaMidFunction entries under the "ExtMidFunction" tag. Each "MidFunction" child is
 * created, passed through preProcessMetaObject with the caller's arguments, added and returned,
 * while other tags give null. clone is inherited unchanged, so MetaEnhance.clone casts its result.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExtMidFunction extends GenericKeyCollection<MetaMidFunction> {
	
	public static final String TAG_NAME = "ExtMidFunction";
	
	@Override  
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObj;
		if ("MidFunction".equals(tagName)) {
			metaObj = new MetaMidFunction();
			metaObj.preProcessMetaObject(env, doc, node, flag, runType);
    		this.add((MetaMidFunction)metaObj);
		} else {
			metaObj = null;
		}
		return metaObj;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExtMidFunction();
	}

	/**
	 * Adds nothing, so the collected functions are not reported through this method.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> coll) {
		return;		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
