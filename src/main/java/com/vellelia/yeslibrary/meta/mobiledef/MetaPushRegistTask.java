/*
 * Defines a mobile push registration background task with a single service name. It has no child
 * tags, and the background task collection creates it from the PushRegistTask tag.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 移动端推送注册任务定义
 */
public class MetaPushRegistTask extends BaseMetaBackgroundTask {
	public static final String TAG_NAME = "PushRegistTask";

	/**
	 * Package-private and null by default, unlike the empty-string defaults in the other task
	 * classes.
	 */
	String registService;

	public MetaPushRegistTask() {

	}

	public String getRegistService() {
		return registService;
	}

	public void setRegistService(String registService) {
		this.registService = registService;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaPushRegistTask();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	/**
	 * Copies the service name into a new task, which is all the state this class has.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaPushRegistTask metaObject = new MetaPushRegistTask();
		metaObject.setRegistService(registService);
		return metaObject;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
