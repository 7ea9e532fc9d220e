/*
 * Holds the settings of a slider: its range, its step, and the colours of the bar and of its
 * filled part. The defaults are a range of 0 to 100, a step of 0 and two fixed colour strings, and
 * the setters store any value without checks. clone copies all five fields onto a new default
 * instance. The object creates and reports no child objects.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSliderProperties extends AbstractMetaObject {

	/**
	 * Only the upper bound has a named constant; the lower bound's default of 0 is written
	 * directly in the constructor.
	 */
	public final static int DEFAULT_MAX_POS = 100;
	public final static String DEFAULT_BAR_COLOR = "#dddddd";
	public final static String DEFAULT_PROGRESS_COLOR = "#00aaee";

	private int maxPos;// 最大值
	private int minPos; // 最小值
	private int stepValue; // 步长
	private String barColor; // 进度条底部颜色
	private String progressColor; // 进度条前色

	public MetaSliderProperties() {
		this.maxPos = DEFAULT_MAX_POS;
		this.minPos = 0;
		// The step starts at 0, unlike the progress bar's default of 1, and nothing in this class
		// requires it to be positive.
		this.stepValue = 0;
		this.barColor = DEFAULT_BAR_COLOR;
		this.progressColor = DEFAULT_PROGRESS_COLOR;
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

	@Override
	public MetaSliderProperties clone() {
		MetaSliderProperties srcObj = this;
		MetaSliderProperties newObj = this.newInstance();
		newObj.setMaxPos(srcObj.maxPos);
		newObj.setMinPos(srcObj.minPos);
		newObj.setStepValue(srcObj.stepValue);
		newObj.setBarColor(srcObj.barColor);
		newObj.setProgressColor(srcObj.progressColor);
		return newObj;
	}

	@Override
	public MetaSliderProperties newInstance() {
		return new MetaSliderProperties();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
			String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

}
