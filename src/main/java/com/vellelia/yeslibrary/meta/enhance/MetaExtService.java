/*
 * Collects MetaService entries under the "ExtService" tag. Each "Service" child is created,
 * preprocessed with the caller's arguments, added and returned, and other tags give null.
 * MetaExtSysService extends this class and inherits createChildMetaObject, so it also reads
 * "Service" children.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExtService extends GenericKeyCollection<MetaService> {
	
	public static final String TAG_NAME = "ExtService";
	
	@Override  
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObj;
		if ("Service".equals(tagName)) {
			metaObj = new MetaService();
			metaObj.preProcessMetaObject(env, doc, node, flag, runType);
    		this.add((MetaService)metaObj);
		} else {
			metaObj = null;
		}
		return metaObj;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExtService();
	}

	/**
	 * Adds nothing, so the collected services are not reported through this method.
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
