package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Keyed collection of post-export service entries, filled from "PostExportService" child tags.
 */
public class MetaExtPostExportService extends GenericKeyCollection<MetaPostExportService> {
	
	public static final String TAG_NAME = "ExtPostExportService";
	
	@Override  
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object parentMetaObj, Object parentConvertContext, String attrName, Object convertContext, int index) throws MetaException {
		AbstractMetaObject metaObj;
		if ("PostExportService".equals(attrName)) {
			metaObj = new MetaPostExportService();
			metaObj.preProcessMetaObject(context, parentMetaObj, parentConvertContext, convertContext, index);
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

	@Override
	public void getChildMetaObjects(LinkedList<Object> coll) {
		return;		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
