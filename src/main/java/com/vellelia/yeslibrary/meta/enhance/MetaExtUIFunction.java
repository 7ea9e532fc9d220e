/*
 * Collects MetaUIFunction entries under the "ExtUIFunction" tag. Each "UIFunction" child is
 * created, preprocessed with the same environment, node, flag and run type, added and returned,
 * and other tags give null. clone is inherited, so MetaEnhance.clone casts the copy.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExtUIFunction extends GenericKeyCollection<MetaUIFunction> {
	
	public static final String TAG_NAME = "ExtUIFunction";
	
	@Override  
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObj;
		if ("UIFunction".equals(tagName)) {
			metaObj = new MetaUIFunction();
			metaObj.preProcessMetaObject(env, doc, node, flag, runType);
    		this.add((MetaUIFunction)metaObj);
		} else {
			metaObj = null;
		}
		return metaObj;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExtUIFunction();
	}

	/**
	 * Adds nothing, so the collected UI functions are not reported through this method.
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
