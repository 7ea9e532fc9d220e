/*
 * Collects MetaExportService entries under the "ExtExportService" tag. For each "ExportService"
 * child, createChildMetaObject makes a new entry, runs preProcessMetaObject on it with the same
 * environment, node, flag and run type, adds it and returns it. Any other tag returns null. clone
 * delegates to the base collection and narrows the type.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExtExportService extends GenericKeyCollection<MetaExportService> {
	
	public static final String TAG_NAME = "ExtExportService";
	
	@Override  
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObj;
		if (MetaExportService.TAG_NAME.equals(tagName)) {
			metaObj = new MetaExportService();
			metaObj.preProcessMetaObject(env, doc, node, flag, runType);
    		this.add((MetaExportService)metaObj);
		} else {
			metaObj = null;
		}
		return metaObj;
	}
	
	@Override
	public MetaExtExportService clone() {
		return (MetaExtExportService)super.clone();
	}

	@Override
	public MetaExtExportService newInstance() {
		return new MetaExtExportService();
	}

	/**
	 * Adds nothing, so entries are not reported as child meta objects through this method.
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
