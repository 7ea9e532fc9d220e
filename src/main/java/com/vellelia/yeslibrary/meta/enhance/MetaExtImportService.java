/*
 * Collects MetaImportService entries under the "ExtImportService" tag in the same way as the
 * export collection. Each "ImportService" child is created, preprocessed, added and returned, and
 * other tags give null. clone is not overridden here, so MetaEnhance.clone casts the inherited
 * result back to this type.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExtImportService extends GenericKeyCollection<MetaImportService> {
	
	public static final String TAG_NAME = "ExtImportService";

	@Override  
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObj;
		// The child tag is matched against a literal string rather than a TAG_NAME constant.
		if ("ImportService".equals(tagName)) {
			metaObj = new MetaImportService();
			metaObj.preProcessMetaObject(env, doc, node, flag, runType);
    		this.add((MetaImportService)metaObj);
		} else {
			metaObj = null;
		}
		return metaObj;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExtImportService();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> coll) {
		return;		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
