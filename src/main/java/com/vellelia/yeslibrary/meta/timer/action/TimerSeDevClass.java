/*
 * Timer action carrying a class path string. clone copies that one field onto a fresh instance
 * obtained from newInstance.
 */
package com.vellelia.yeslibrary.meta.timer.action;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class TimerSeDevClass extends MetaAbstractAction {

	public static final String TAG_NAME = "TimerSeDevClass";

	private String classPath;

	@Override
	public AbstractMetaObject newInstance() {
		return new TimerSeDevClass();
	}

	public String getClassPath() {
		return classPath;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	@Override
	public AbstractMetaObject clone() {
		TimerSeDevClass ret = (TimerSeDevClass) this.newInstance();
		ret.setClassPath(this.classPath);

		return ret;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getType() {
		// Reports code 2, the base class's SeDev constant, which sets this action apart from
		// formula actions.
		return SeDev;
	}

}
