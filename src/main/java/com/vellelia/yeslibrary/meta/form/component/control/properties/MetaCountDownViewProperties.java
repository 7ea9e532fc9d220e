/*
 * Holds the settings of a countdown view: a style, a step, a maximum time starting at
 * DEFAULT_MAX_TIMER, a repeat flag, an end caption and two optional scripts, onClick and onFinish.
 * The scripts are the only meta-object children: createChildMetaObject builds them from OnClick
 * and OnFinish tags while a definition is read, and getChildMetaObjects reports whichever are set.
 * clone deep-copies the scripts and copies the other values directly.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaCountDownViewProperties extends AbstractMetaObject {
	public static final int DEFAULT_MAX_TIMER = 60;
	private int style = 0;
	/**
	 * Starts at 1; setStepper stores any int, zero or negative included.
	 */
	private int stepper = 1;
	private MetaBaseScript onFinish = null;
	private MetaBaseScript onClick = null;
	private boolean repeat = false;// 重复
	private int maxTime = DEFAULT_MAX_TIMER;
	private String endCaption = "";

	/**
	 * 定时时间
	 */
	public int getMaxTime() {
		return this.maxTime;
	}

	/**
	 * 定时时间
	 */
	public void setMaxTime(int maxTime) {
		this.maxTime = maxTime;
	}

	/**
	 * 是否重复
	 */
	public boolean isRepeat() {
		return this.repeat;
	}

	/**
	 * 是否重复
	 */
	public void setRepeat(boolean isRepeat) {
		this.repeat = isRepeat;
	}

	/**
	 * 控件样式
	 */
	public int getStyle() {
		return this.style;
	}

	/**
	 * 控件样式
	 */
	public void setStyle(int style) {
		this.style = style;
	}

	/**
	 * 步长
	 */
	public int getStepper() {
		return this.stepper;
	}

	/**
	 * 步长
	 */
	public void setStepper(int stepper) {
		this.stepper = stepper;
	}

	public MetaBaseScript getOnFinish() {
		return this.onFinish;
	}

	public void setOnFinish(MetaBaseScript onFinish) {
		this.onFinish = onFinish;
	}

	public MetaBaseScript getOnClick() {
		return this.onClick;
	}

	public void setOnClick(MetaBaseScript onClick) {
		this.onClick = onClick;
	}

	public String getEndCaption() {
		return this.endCaption;
	}

	public void setEndCaption(String endCaption) {
		this.endCaption = endCaption;
	}

	/**
	 * Adds onClick before onFinish and skips either when null, so the list gains zero, one or two
	 * entries.
	 */
	public void getChildMetaObjects(LinkedList<Object> list) {
		if (this.onClick != null) {
			list.add(this.onClick);
		}

		if (this.onFinish != null) {
			list.add(this.onFinish);
		}

	}

	public String getTagName() {
		return null;
	}

	/**
	 * Tag names match case-sensitively, and a repeated tag replaces the earlier script; any other
	 * tag, null included, returns null.
	 */
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObj = null;
		if ("OnClick".equals(tagName)) {
			metaObj = this.onClick = new MetaBaseScript("OnClick");
		} else if ("OnFinish".equals(tagName)) {
			metaObj = this.onFinish = new MetaBaseScript("OnFinish");
		}

		return metaObj;
	}

	/**
	 * Scripts are cloned so the copy never shares them with this object; the remaining fields are
	 * ints, a boolean and a string.
	 */
	public MetaCountDownViewProperties clone() {
		MetaCountDownViewProperties newProp = this.newInstance();
		newProp.setOnClick(this.onClick == null ? null : this.onClick.clone());
		newProp.setOnFinish(this.onFinish == null ? null : this.onFinish.clone());
		newProp.setStepper(this.stepper);
		newProp.setStyle(this.style);
		newProp.setRepeat(this.repeat);
		newProp.setMaxTime(this.maxTime);
		newProp.setEndCaption(this.endCaption);
		return newProp;
	}

	public MetaCountDownViewProperties newInstance() {
		return new MetaCountDownViewProperties();
	}
}
