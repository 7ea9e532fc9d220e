/*
 * Gathers MetaStartListener entries under the "ExtStartListener" tag in a GenericNoKeyCollection.
 * Each "StartListener" child is created, added and returned, and any other tag gives null.
 */
package com.vellelia.yeslibrary.meta.enhance;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExtStartListener extends GenericNoKeyCollection<MetaStartListener> {
	
	public static final String TAG_NAME = "ExtStartListener";
	
	@Override  
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObj;
		// Unlike the keyed collections, the listener is added straight after construction with no
		// preProcessMetaObject call, then returned for the caller to fill.
		if ("StartListener".equals(tagName)) {
			metaObj = new MetaStartListener();
    		this.add((MetaStartListener)metaObj);
		} else {
			metaObj = null;
		}
		return metaObj;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExtStartListener();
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
