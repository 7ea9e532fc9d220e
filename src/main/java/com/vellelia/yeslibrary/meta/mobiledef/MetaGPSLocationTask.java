/*
 * Defines a mobile location background task: the name of a receive service and a loop time that
 * defaults to 5. It has no child tags, and the collection creates it from the GPSLocationTask tag.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 移动端定位任务
 */
public class MetaGPSLocationTask extends BaseMetaBackgroundTask {

	public static final String TAG_NAME = "GPSLocationTask";
	private String receiveService = "";
	/**
	 * Starts at 5 when no value is set; the code gives no unit.
	 */
	private int loopTime = 5;

	public MetaGPSLocationTask() {
	}

	public String getReceiveService() {
		return receiveService;
	}

	public void setReceiveService(String receiveService) {
		this.receiveService = receiveService;
	}

	public int getLoopTime() {
		return loopTime;
	}

	public void setLoopTime(int loopTime) {
		this.loopTime = loopTime;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaGPSLocationTask();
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
	 * Copies only receiveService and loopTime, the two fields this class declares.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaGPSLocationTask obj = new MetaGPSLocationTask();
		obj.setReceiveService(this.receiveService);
		obj.setLoopTime(this.loopTime);

		return obj;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
