/*
 * Collects the StatusInfoItem children of a StatusInfo element in an unkeyed collection. Each
 * matching child tag yields a new item, which is pre-processed with the same env, doc, node, flag
 * and runType and then appended.
 */
package com.vellelia.yeslibrary.meta.app;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaClientAppStatusInfo extends GenericNoKeyCollection<MetaClientAppStatusInfoItem> {

	public static final String TAG_NAME = "StatusInfo";
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env,
			Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		MetaClientAppStatusInfoItem v = null;
		if(MetaClientAppStatusInfoItem.TAG_NAME.equals(tagName)) {
			v = new MetaClientAppStatusInfoItem();
			// Pre-processing comes before add, so if it throws a MetaException the item never
			// enters the collection.
			v.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(v);
		}
		return v;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	public AbstractMetaObject newInstance() {
		return new MetaClientAppStatusInfo();
	}


}
