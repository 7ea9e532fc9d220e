/*
 * Defines a Gallery control, a MetaRecyclerView variant with settings for repeat, cell gap, an
 * indicator and its location, pagination and a display ratio. It overrides the recycler view
 * defaults with horizontal orientation and three prompt rows. clone copies its six own fields onto
 * the superclass copy.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.OrientationType;

public class MetaGallery extends MetaRecyclerView {
	public final static String TAG_NAME = "Gallery";
	
	private boolean repeat = false;
	private int cellGap = 0;
	private boolean indicator = true;
	private boolean pagination = false;
	/**
	 * Starts at -1; nothing here checks the range of this value.
	 */
	private int indicatorLocation = -1;
	/**
	 * Defaults to 1.0; no bound is enforced by the setter.
	 */
	private float displayRatio = 1.0f;

	public boolean isRepeat() {
		return repeat;
	}

	public void setRepeat(boolean repeat) {
		this.repeat = repeat;
	}

	public int getCellGap() {
		return cellGap;
	}

	public void setCellGap(int cellGap) {
		this.cellGap = cellGap;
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

	public float getDisplayRatio() {
		return displayRatio;
	}

	public void setDisplayRatio(float displayRatio) {
		this.displayRatio = displayRatio;
	}

	@Override
	public MetaGallery clone() {
		// The cast needs super.clone() to produce a MetaGallery; the gallery's own fields are then
		// copied on top.
		MetaGallery la = (MetaGallery) super.clone();
		la.setRepeat(this.repeat);
		la.setCellGap(this.cellGap);
		la.setIndicator(this.indicator);
		la.setPagination(this.pagination);
		la.setIndicatorLocation(this.indicatorLocation);
		la.setDisplayRatio(this.displayRatio);
		return la;
	}

	@Override
	public MetaGallery newInstance() {
		return new MetaGallery();
	}

	@Override
	public int getControlType() {
		return ControlType.GALLERY;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getDefaultPromptRowCount() {
		// A gallery prompts with 3 rows by default.
		return 3;
	}

	@Override
	public int getDefaultOrientation() {
		return OrientationType.Horizontal;
	}
}
