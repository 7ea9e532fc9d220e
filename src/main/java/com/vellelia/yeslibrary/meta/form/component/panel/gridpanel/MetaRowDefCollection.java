/*
 * Keeps an ordered list of MetaRowDef entries plus two whole-grid settings held as plain ints: a
 * row height and a row gap. While the metadata is read, each RowDef tag (matched
 * case-insensitively) creates one entry and appends it in tag order. MetaGridLayoutPanel compares
 * each component's y plus ySpan against the list size.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRowDefCollection extends GenericNoKeyCollection<MetaRowDef> {

	public static final String TAG_NAME = "RowDefCollection";
	/**
	 * Both settings default to 0 and are separate from each entry's DefSize height.
	 */
	private int rowHeight = 0;
	private int rowGap = 0;

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Any other tag returns null and adds nothing.
		MetaRowDef child = null;
		if (MetaRowDef.TAG_NAME.equalsIgnoreCase(tagName)) {
			child = new MetaRowDef();
			add(child);
		}
		return child;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		// no child
	}

	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}

	public int getRowHeight() {
		return rowHeight;
	}

	public void setRowGap(int rowGap) {
		this.rowGap = rowGap;
	}

	public int getRowGap() {
		return rowGap;
	}

	@Override
	public MetaRowDefCollection clone() {
		// Both int settings belong to this subclass, so they are copied onto the base clone's
		// result.
		MetaRowDefCollection t = (MetaRowDefCollection) super.clone();
		t.setRowHeight(this.rowHeight);
		t.setRowGap(this.rowGap);
		return t;
	}

	@Override
	public MetaRowDefCollection newInstance() {
		return new MetaRowDefCollection();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
