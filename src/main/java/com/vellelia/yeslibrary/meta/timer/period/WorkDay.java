/*
 * Schedule that stores a day count. clone copies only that count onto a new instance.
 */
package com.vellelia.yeslibrary.meta.timer.period;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class WorkDay extends Period {
	public static final String TAG_NAME = "WorkDay";

	/**
	 * -1 stands until setDayCount is called, and clone carries it over unchanged.
	 */
	private int dayCount = -1;

	@Override
	public AbstractMetaObject newInstance() {
		return new WorkDay();
	}

	public int getDayCount() {
		return dayCount;
	}

	public void setDayCount(int dayCount) {
		this.dayCount = dayCount;
	}

	@Override
	public AbstractMetaObject clone() {
		WorkDay ret = (WorkDay) this.newInstance();
		ret.setDayCount(this.dayCount);

		return ret;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
