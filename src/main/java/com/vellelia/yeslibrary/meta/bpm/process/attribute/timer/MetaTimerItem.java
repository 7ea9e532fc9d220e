/*
 * Adds a trigger string and a repeat flag to the shared timer fields under the TimerItem tag.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.timer;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaTimerItem extends AbstractTimer {
	public static final String TAG_NAME = "TimerItem";

	/**
	 * trigger starts as null and repeat starts as false.
	 */
	private String trigger;

	private boolean repeat = false;

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTimerItem();
	}

	/**
	 * Relies on super.clone returning a MetaTimerItem, because the cast throws otherwise. It then
	 * copies the two fields declared in this class.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaTimerItem newMTI = (MetaTimerItem)super.clone();
		newMTI.setTrigger(this.trigger);
		newMTI.setRepeat(this.repeat);
		return newMTI;
	}

	public String getTrigger() {
		return trigger;
	}

	public void setTrigger(String trigger) {
		this.trigger = trigger;
	}

	public boolean isRepeat() {
		return repeat;
	}
	
	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
