/*
 * Holds the timing of a schedule job trigger: a name, a group, a start delay, a repeat count and a
 * repeat interval. Unlike the keyed meta objects, it has no key and is identified by name and
 * group. It has no children, and clone copies all five fields.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 定时触发器 of a schedule job: it fires after delay, then repeatCount more times (-1 for no
 * limit) every repeatInterval. The interval is kept as the text written in the file.
 */
public class MetaTrigger extends AbstractMetaObject {
	public static final String TAG_NAME = "Trigger";

	private String name = "";
	private String group = "";
	/**
	 * Starts at 0, so a trigger whose delay is never set has no start delay.
	 */
	private int delay = 0;
	/**
	 * Defaults to -1, the no-limit value, so a trigger read without a repeat count keeps
	 * repeating.
	 */
	private int repeatCount = -1;
	/**
	 * Kept as a string; nothing here parses or checks it, so a malformed interval only shows up
	 * where it is read.
	 */
	private String repeatInterval = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public int getRepeatCount() {
		return repeatCount;
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	public String getRepeatInterval() {
		return repeatInterval;
	}

	public void setRepeatInterval(String repeatInterval) {
		this.repeatInterval = repeatInterval;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	/**
	 * Returns null for every tag, so a trigger never gets children.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaTrigger();
	}

	/**
	 * Copies all five fields. A field added to the class must be copied here too.
	 */
	@Override
	public AbstractMetaObject clone() {
		MetaTrigger trigger = new MetaTrigger();
		trigger.setName(name);
		trigger.setGroup(group);
		trigger.setDelay(delay);
		trigger.setRepeatCount(repeatCount);
		trigger.setRepeatInterval(repeatInterval);
		return trigger;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
