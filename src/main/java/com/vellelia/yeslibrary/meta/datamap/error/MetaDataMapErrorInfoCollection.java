/*
 * A keyed collection of error entries. Each "ErrorInfo" tag produces a MetaDataMapErrorInfo, which
 * is preprocessed with the incoming environment, document, node, flag and run type before it is
 * added. The collection has no state of its own, so clone only narrows the result of the
 * superclass clone.
 */
package com.vellelia.yeslibrary.meta.datamap.error;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDataMapErrorInfoCollection extends GenericKeyCollection<MetaDataMapErrorInfo> {
	
	public static final String TAG_NAME = "ErrorInfoCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		if (MetaDataMapErrorInfo.TAG_NAME.equals(tagName)) {
			MetaDataMapErrorInfo child = new MetaDataMapErrorInfo();
			// Preprocessing runs before add, so a MetaException here leaves the collection without
			// the new entry.
			child.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add(child);
			return child;
		}
		return null;				
	}

	@Override
	public MetaDataMapErrorInfoCollection clone() {
		// The cast narrows the return type for callers; there are no fields of its own to copy.
		return (MetaDataMapErrorInfoCollection)super.clone();
	}
	
	@Override
	public MetaDataMapErrorInfoCollection newInstance() {
		return new MetaDataMapErrorInfoCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
