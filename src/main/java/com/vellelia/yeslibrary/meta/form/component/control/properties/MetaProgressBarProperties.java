/*
 * Holds the settings of a progress bar: its range, step, colours, style, whether it is dynamic and
 * whether it repeats. The constructor gives every field a default and the setters store values as
 * given. clone copies each field onto a fresh default instance made by newInstance. The object has
 * no children and no tag: getChildMetaObjects adds nothing, getTagName returns null and
 * createChildMetaObject creates nothing for any tag.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.ProgressBarStyleType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaProgressBarProperties extends AbstractMetaObject {

	/**
	 * Default upper bound; with the default lower bound 0 and step 1, a new bar covers 100 steps,
	 * since (100 - 0) / 1 = 100.
	 */
	public final static int DEFAULT_MAX_POS = 100;
	public final static int DEFAULT_STEP_VALUE = 1;
	public final static String DEFAULT_BAR_COLOR = "#dddddd";
	public final static String DEFAULT_PROGRESS_COLOR = "#00aaee";
	private int maxPos;// 最大值
	private int minPos; // 最小值
	private int stepValue; // 步长
	private boolean dynamic; // 是否为动态进度条
	private String barColor; // 进度条底部颜色
	private String progressColor; // 进度条前色
	private int style; // 样式
	private boolean repeat; // 是否重复，默认为false

	/**
	 * No setter checks that minPos stays below maxPos or that stepValue is positive, so any int
	 * pair can be stored after construction.
	 */
	public MetaProgressBarProperties() {
		this.dynamic = false;
		this.maxPos = DEFAULT_MAX_POS;
		this.minPos = 0;
		this.stepValue = DEFAULT_STEP_VALUE;
		this.barColor = DEFAULT_BAR_COLOR;
		this.progressColor = DEFAULT_PROGRESS_COLOR;
		this.style = ProgressBarStyleType.HORIZONTAL;
		this.repeat = false;
	}

	public String getBarColor() {
		return this.barColor;
	}

	public void setBarColor(String value) {
		this.barColor = value;
	}

	public String getProgressColor() {
		return this.progressColor;
	}

	public void setProgressColor(String value) {
		this.progressColor = value;
	}

	public boolean isDynamic() {
		return this.dynamic;
	}

	public void setDynamic(boolean value) {
		this.dynamic = value;
	}

	public int getMaxPos() {
		return this.maxPos;
	}

	public void setMaxPos(int value) {
		this.maxPos = value;
	}

	public int getMinPos() {
		return this.minPos;
	}

	public void setMinPos(int value) {
		this.minPos = value;
	}

	public int getStepValue() {
		return this.stepValue;
	}

	public void setStepValue(int value) {
		this.stepValue = value;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public boolean isRepeat() {
		return repeat;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	@Override
	public MetaProgressBarProperties clone() {
		MetaProgressBarProperties srcObj = this;
		MetaProgressBarProperties newObj = this.newInstance();
		newObj.setMaxPos(srcObj.maxPos);
		newObj.setMinPos(srcObj.minPos);
		newObj.setStepValue(srcObj.stepValue);
		newObj.setDynamic(srcObj.dynamic);
		newObj.setBarColor(srcObj.barColor);
		newObj.setProgressColor(srcObj.progressColor);
		newObj.setStyle(srcObj.style);
		newObj.setRepeat(srcObj.repeat);
		return newObj;
	}

	@Override
	public MetaProgressBarProperties newInstance() {
		return new MetaProgressBarProperties();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
	}

	@Override
	public String getTagName() {
		return null;
	}

	/**
	 * Returns null for every tag name, so no nested elements are turned into objects under these
	 * properties.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}
}
