/*
 * Collects MetaPostExportService entries under the "ExtPostExportService" tag. Each
 * "PostExportService" child is created, preprocessed with the same environment, node, flag and run
 * type, added and returned, and any other tag gives null. clone is inherited, which is why
 * MetaEnhance.clone casts the copy back to this type.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExtPostExportService extends GenericKeyCollection<MetaPostExportService> {
	
	public static final String TAG_NAME = "ExtPostExportService";
	
	@Override  
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObj;
		if ("PostExportService".equals(tagName)) {
			metaObj = new MetaPostExportService();
			metaObj.preProcessMetaObject(env, doc, node, flag, runType);
    		this.add((MetaPostExportService)metaObj);
		} else {
			metaObj = null;
		}
		return metaObj;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExtPostExportService();
	}

	/**
	 * Adds nothing, so entries are not reported as child meta objects here.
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
