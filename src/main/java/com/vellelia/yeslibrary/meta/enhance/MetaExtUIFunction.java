package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExtUIFunction extends GenericKeyCollection<MetaUIFunction> {
	
	public static final String TAG_NAME = "ExtUIFunction";
	
	@Override  
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object parentMetaObj, Object parentConvertContext, String attrName, Object convertContext, int index) throws MetaException {
		AbstractMetaObject metaObj;
		if ("UIFunction".equals(attrName)) {
			metaObj = new MetaUIFunction();
			metaObj.preProcessMetaObject(context, parentMetaObj, parentConvertContext, convertContext, index);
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

	@Override
	public void getChildMetaObjects(LinkedList<Object> coll) {
		return;		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
