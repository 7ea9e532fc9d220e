/*
 * Keeps an ordered list of MetaColumnDef entries plus one column gap shared by the whole grid.
 * While the metadata is read, each ColumnDef tag (matched case-insensitively) creates one entry
 * and appends it, so list order follows tag order. MetaGridLayoutPanel uses the list size as the
 * grid's column count when it checks component bounds.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaColumnDefCollection extends GenericNoKeyCollection<MetaColumnDef> {
	public static final String TAG_NAME = "ColumnDefCollection";
	/**
	 * Gap defaults to 0 when the metadata does not set it.
	 */
	private int columnGap = 0;

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Any other tag returns null and adds nothing to the list.
		MetaColumnDef child = null;
		if (MetaColumnDef.TAG_NAME.equalsIgnoreCase(tagName)) {
			child = new MetaColumnDef();
			add(child);
		}
		return child;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		// not child
	}

	public void setColumnGap(int columnGap) {
		this.columnGap = columnGap;
	}

	public int getColumnGap() {
		return columnGap;
	}

	@Override
	public MetaColumnDefCollection clone() {
		// The gap is a field of this subclass, so it is copied onto the base clone's result here.
		MetaColumnDefCollection t = (MetaColumnDefCollection) super.clone();
		t.setColumnGap(this.columnGap);
		return t;
	}

	@Override
	public MetaColumnDefCollection newInstance() {
		return new MetaColumnDefCollection();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
