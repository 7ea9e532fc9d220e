/*
 * Describes a rotating list control that is horizontal by default and shows one prompt row. It
 * adds interval, repeat, indicator, pagination, indicator location and animation time settings.
 * doPostProcess first runs the base processing and then rejects an animation time that is not
 * shorter than a positive interval.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

public class MetaRotator extends MetaRecyclerView {

	public static final String TAG_NAME = "Rotator";

	/**
	 * A boxed Double, so it can be null, which is why doPostProcess checks for null before
	 * comparing.
	 */
	private Double intervalTime = 0d;
	private boolean repeat = true;
	private boolean indicator = true;
	private boolean pagination = false;
	private int indicatorLocation = -1;
	private double animTime = 0d;

	@Override
	public int getControlType() {
		return ControlType.ROTATOR;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public Double getIntervalTime() {
		return intervalTime;
	}

	public void setIntervalTime(Double intervalTime) {
		this.intervalTime = intervalTime;
	}

	public boolean isRepeat() {
		return repeat;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public boolean isIndicator() {
		return indicator;
	}

	public void setIndicator(boolean indicator) {
		this.indicator = indicator;
	}

	public boolean isPagination() {
		return pagination;
	}

	public void setPagination(boolean pagination) {
		this.pagination = pagination;
	}

	public int getIndicatorLocation() {
		return indicatorLocation;
	}

	public void setIndicatorLocation(int indicatorLocation) {
		this.indicatorLocation = indicatorLocation;
	}

	public double getAnimTime() {
		return animTime;
	}

	public void setAnimTime(double animTime) {
		this.animTime = animTime;
	}

	@Override
	public int getDefaultOrientation() {
		return OrientationType.Horizontal;
	}

	@Override
	public int getDefaultPromptRowCount() {
		// Applied through the base constructor, which sets promptRowCount to 1 here instead of the
		// base value of 2.
		return 1;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		super.doPostProcess(flag, callback);

		// The check applies only when both times are positive. With anim 0.5 and interval 3 it
		// passes, with anim 3 and interval 3 it throws, and with interval 0 or null it is skipped.
		if (this.animTime > 0d) {
			if (this.intervalTime != null && this.intervalTime > 0d) {
				if (this.animTime >= this.intervalTime) {
					// The error names this control through its key.
					throw new MetaException(MetaException.ROTATOR_ANIM_TIME_GREATER_THAN_OR_EQUAL_TO_INTERVAL_TIME,
							new ErrorInfo(R.string.RotatorAnimTimeGreaterThanOrEqualToIntervalTime, this.key));
				}
			}
		}
	}

	@Override
	public MetaRotator clone() {
		// super.clone has already copied the list fields, so only the rotator settings are copied
		// here.
		MetaRotator newRotator = (MetaRotator) super.clone();
		newRotator.setIntervalTime(this.intervalTime);
		newRotator.setRepeat(this.repeat);
		newRotator.setIndicator(this.indicator);
		newRotator.setPagination(this.pagination);
		newRotator.setIndicatorLocation(this.indicatorLocation);
		newRotator.setAnimTime(this.animTime);
		return newRotator;
	}

	@Override
	public MetaRotator newInstance() {
		// Returns a fresh instance with default values, unlike clone, which copies this one.
		return new MetaRotator();
	}
}
