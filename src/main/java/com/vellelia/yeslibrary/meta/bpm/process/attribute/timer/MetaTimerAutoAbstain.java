/*
 * Defines the workitem timer read from a TimerAutoAbstain tag; it adds only its tag name and a
 * new-instance factory.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.timer;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaTimerAutoAbstain extends AbstractWorkitemTimer {
	public static final String TAG_NAME = "TimerAutoAbstain";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTimerAutoAbstain();
	}
}
