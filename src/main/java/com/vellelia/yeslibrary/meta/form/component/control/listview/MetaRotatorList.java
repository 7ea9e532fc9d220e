/*
 * Describes a rotating grid list that is horizontal by default, with a row count and column count
 * of 3 each and row and cell gaps of 0. It adds an optional more-item child and indicator and
 * pagination settings. createChildMetaObject handles the MoreItem tag itself and passes every
 * other tag to the base class, and getChildMetaObjects lists the more item after the base
 * children. clone deep-copies the more item along with the base fields.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRotatorList extends MetaRecyclerView {

	public static final String TAG_NAME = "RotatorList";
	public static final int ROTATOR_LIST_DEFAULT_ROW_COUNT = 3;
	public static final int ROTATOR_LIST_DEFAULT_COLUMN_COUNT = 3;

	/**
	 * Stays null until a MoreItem tag is parsed or setMoreItem is called.
	 */
	private MetaMoreItem moreItem = null;
	private int rowGap;
	private int cellGap;
	private int rowCount;
	private int columnCount;
	private boolean indicator;
	private boolean pagination;
	private int indicatorLocation;

	public MetaRotatorList() {
		// The base constructor runs first and calls getDefaultOrientation. The override returns a
		// constant, so it does not depend on the fields set below.
		super();
		this.rowGap = 0;
		this.cellGap = 0;
		this.rowCount = ROTATOR_LIST_DEFAULT_ROW_COUNT;
		this.columnCount = ROTATOR_LIST_DEFAULT_COLUMN_COUNT;
		this.indicator = true;
		this.pagination = false;
		// Matches the default of -1 used by MetaRotator.
		this.indicatorLocation = -1;
	}

	@Override
	public int getControlType() {
		return ControlType.ROTATORLIST;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public MetaMoreItem getMoreItem() {
		return moreItem;
	}

	public void setMoreItem(MetaMoreItem moreItem) {
		this.moreItem = moreItem;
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

	public int getRowCount() {
		return rowCount;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public int getColumnCount() {
		return columnCount;
	}

	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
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

	@Override
	public int getDefaultOrientation() {
		return OrientationType.Horizontal;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		super.getChildMetaObjects(list);
		// The more item is listed last, after the columns, scripts and row from the base class.
		addAll(list, new AbstractMetaObject[] { this.moreItem });
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		// Matched without regard to case. A second MoreItem tag replaces the first.
		if ("MoreItem".equalsIgnoreCase(tagName)) {
			this.moreItem = new MetaMoreItem();
			obj = this.moreItem;
		}
		if (obj != null) {
			return obj;
		}
		// Columns, scripts, the row and unknown tags are all handled by MetaRecyclerView.
		return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
	}

	@Override
	public MetaRotatorList clone() {
		MetaRotatorList newRotatorList = (MetaRotatorList) super.clone();
		// Cloned so the copy and the original do not share a more item.
		newRotatorList.setMoreItem(this.moreItem == null ? null : this.moreItem.clone());
		newRotatorList.setRowGap(this.rowGap);
		newRotatorList.setCellGap(this.cellGap);
		newRotatorList.setRowCount(this.rowCount);
		newRotatorList.setColumnCount(this.columnCount);
		newRotatorList.setIndicator(this.indicator);
		newRotatorList.setPagination(this.pagination);
		newRotatorList.setIndicatorLocation(this.indicatorLocation);
		return newRotatorList;
	}

	@Override
	public MetaRotatorList newInstance() {
		return new MetaRotatorList();
	}
}
