/*
 * Describes a waterfall list control that is vertical by default, with a count that defaults to 2.
 * clone copies that count on top of the base fields copied by MetaRecyclerView.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.OrientationType;

public class MetaWaterFall extends MetaRecyclerView {

	public static final String TAG_NAME = "WaterFall";
	public static final int WATER_FALL_DEFAULT_COUNT = 2;

	private int count;

	public MetaWaterFall() {
		super();
		this.count = WATER_FALL_DEFAULT_COUNT;
	}

	@Override
	public int getControlType() {
		return ControlType.WATERFALL;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public int getDefaultOrientation() {
		return OrientationType.Vertical;
	}

	@Override
	public MetaWaterFall clone() {
		MetaWaterFall newWaterFall = (MetaWaterFall) super.clone();
		// Only count is specific to this class, because everything else comes from super.clone.
		newWaterFall.setCount(this.count);
		return newWaterFall;
	}

	@Override
	public MetaWaterFall newInstance() {
		return new MetaWaterFall();
	}
}
