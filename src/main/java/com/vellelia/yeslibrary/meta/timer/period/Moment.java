/*
 * Holds an hour, a minute and a second as a Period. clone builds the copy through newInstance and
 * copies all three parts, keeping any unset -1 values as they are.
 */
package com.vellelia.yeslibrary.meta.timer.period;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

/**
 * A point in time of day. Each part stays -1 until set; an unset part is not fixed.
 */
public class Moment extends Period {
	public static final String TAG_NAME = "Moment";

	private int hour = -1;
	private int minute = -1;
	private int second = -1;

	@Override
	public AbstractMetaObject newInstance() {
		return new Moment();
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	@Override
	public AbstractMetaObject clone() {
		// The cast is safe only because newInstance here returns a Moment. A subclass that
		// overrides newInstance must return a Moment or this clone fails.
		Moment ret = (Moment) this.newInstance();
		ret.setHour(this.hour);
		ret.setMinute(this.minute);
		ret.setSecond(this.second);

		return ret;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
