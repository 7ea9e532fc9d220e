package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Keyed collection of service entries, filled from "Service" child tags. MetaExtSysService
 * inherits this parsing.
 */
public class MetaExtService extends GenericKeyCollection<MetaService> {
	
	public static final String TAG_NAME = "ExtService";
	
	@Override  
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object parentMetaObj, Object parentConvertContext, String attrName, Object convertContext, int index) throws MetaException {
		AbstractMetaObject metaObj;
		if ("Service".equals(attrName)) {
			metaObj = new MetaService();
			metaObj.preProcessMetaObject(context, parentMetaObj, parentConvertContext, convertContext, index);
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

	@Override
	public void getChildMetaObjects(LinkedList<Object> coll) {
		return;		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
