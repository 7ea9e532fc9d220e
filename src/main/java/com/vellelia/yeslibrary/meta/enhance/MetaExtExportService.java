package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Keyed collection of export service entries, filled from "ExportService" child tags.
 */
public class MetaExtExportService extends GenericKeyCollection<MetaExportService> {
	
	public static final String TAG_NAME = "ExtExportService";
	
	@Override  
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object parentMetaObj, Object parentConvertContext, String attrName, Object convertContext, int index) throws MetaException {
		AbstractMetaObject metaObj;
		if (MetaExportService.TAG_NAME.equals(attrName)) {
			metaObj = new MetaExportService();
			metaObj.preProcessMetaObject(context, parentMetaObj, parentConvertContext, convertContext, index);
    		this.add((MetaExportService)metaObj);
		} else {
			metaObj = null;
		}
		return metaObj;
	}
	
	@Override
	public MetaExtExportService clone() {
		// Narrows the inherited clone result to this type, which MetaEnhance.clone relies on to
		// assign it without a cast.
		return (MetaExtExportService)super.clone();
	}

	@Override
	public MetaExtExportService newInstance() {
		return new MetaExtExportService();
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
