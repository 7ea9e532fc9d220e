/*
 * Parses the BackgroundTaskCollection tag into an unkeyed list of background tasks. Two tag names
 * are recognised, each creating its own task subclass. The task is preprocessed from the node and
 * then appended, so tasks keep the order in which they appear.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaBackgroundTaskCollection extends GenericNoKeyCollection<BaseMetaBackgroundTask> {

	public static final String TAG_NAME = "BackgroundTaskCollection";

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaBackgroundTaskCollection();
	}

	/**
	 * Tags are compared case-sensitively. "GPSLocationTask" creates a MetaGPSLocationTask and
	 * "PushRegistTask" creates a MetaPushRegistTask. Any other tag returns null and adds nothing.
	 * Because the collection has no key, two tasks of the same kind both stay in the list.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		BaseMetaBackgroundTask metaObject = null;
		if (MetaGPSLocationTask.TAG_NAME.equals(tagName)) {
			metaObject = new MetaGPSLocationTask();
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(metaObject);
		} else if (MetaPushRegistTask.TAG_NAME.equals(tagName)) {// 推送服务
			metaObject = new MetaPushRegistTask();
			metaObject.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(metaObject);
		}
		return metaObject;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
