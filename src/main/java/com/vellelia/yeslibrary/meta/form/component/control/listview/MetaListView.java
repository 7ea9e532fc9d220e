/*
 * Defines a ListView control, a vertically oriented MetaRecyclerView with a row height that
 * defaults to 30 and a flag for showing a header. clone copies both fields onto the superclass
 * copy.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.OrientationType;

public class MetaListView extends MetaRecyclerView {
	public final static String TAG_NAME = "ListView";
	
	public static final int DEFAULT_HEIGHT = 30;

	private int rowHeight = DEFAULT_HEIGHT;

	private boolean showHead = false;

	public int getRowHeight() {
		return rowHeight;
	}

	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}

	public boolean isShowHead() {
		return showHead;
	}

	public void setShowHead(boolean showHead) {
		this.showHead = showHead;
	}

	public MetaListView clone() {
		// The cast needs super.clone() to produce a MetaListView before the two fields are set.
		MetaListView mc = (MetaListView) super.clone();
		mc.setRowHeight(this.rowHeight);
		mc.setShowHead(this.showHead);
		return mc;
	}
	
	@Override
	public MetaListView newInstance() {
		return new MetaListView();
	}

	@Override
	public int getControlType() {
		return ControlType.LISTVIEW;
	}

	@Override
	public int getDefaultOrientation() {
		return OrientationType.Vertical;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
