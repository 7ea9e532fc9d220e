/*
 * Describes a tiled list control that is vertical by default. It adds a count that defaults to 3
 * and row and cell gaps that default to 0. clone copies these three settings on top of the base
 * fields, and newInstance returns a fresh default instance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.OrientationType;

public class MetaTiledList extends MetaRecyclerView {

	public static final String TAG_NAME = "TiledList";
	public static final int TILED_LIST_DEFAULT_COUNT = 3;

	private int count;
	private int rowGap;
	private int cellGap;

	public MetaTiledList() {
		// The base constructor has already set the orientation to Vertical and the prompt row
		// count to 2 before these fields are assigned.
		super();
		this.rowGap = 0;
		this.cellGap = 0;
		this.count = TILED_LIST_DEFAULT_COUNT;
	}

	@Override
	public int getControlType() {
		return ControlType.TILEDLIST;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public int getRowGap() {
		return rowGap;
	}

	public void setRowGap(int rowGap) {
		this.rowGap = rowGap;
	}

	public int getCellGap() {
		return cellGap;
	}

	public void setCellGap(int cellGap) {
		this.cellGap = cellGap;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public int getDefaultOrientation() {
		// Returns Vertical, unlike the rotator controls, which return Horizontal.
		return OrientationType.Vertical;
	}

	@Override
	public MetaTiledList clone() {
		// super.clone copies the columns, scripts and row, so only the tiled settings remain to be
		// copied.
		MetaTiledList newTiledList = (MetaTiledList) super.clone();
		newTiledList.setCount(this.count);
		newTiledList.setRowGap(this.rowGap);
		newTiledList.setCellGap(this.cellGap);
		return newTiledList;
	}

	@Override
	public MetaTiledList newInstance() {
		return new MetaTiledList();
	}
}
