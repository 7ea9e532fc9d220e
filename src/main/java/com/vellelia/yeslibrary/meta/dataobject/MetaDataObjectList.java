/*
 * Keeps the list of data object profiles in a keyed collection under the DataObjectList tag. Each
 * DataObject child tag becomes a MetaDataObjectProfile that is preprocessed from its node, added
 * and returned. Any other tag returns null. getChildMetaObjects reports no child objects.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDataObjectList extends GenericKeyCollection<MetaDataObjectProfile> {
	public static final String TAG_NAME = "DataObjectList";

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDataObjectList();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {

	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObj = null;
		if ("DataObject".equals(tagName)) {
			MetaDataObjectProfile dataObject = new MetaDataObjectProfile();
			// The profile is filled from its node before add, so it enters the keyed collection
			// already populated.
			dataObject.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			add(dataObject);
			metaObj = dataObject;
		}
		return metaObj;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
