/*
 * Keeps the ordered list of MetaTableColumn entries for a fluid table panel. Each TableColumn tag,
 * matched with exact case, creates one entry and appends it in tag order. The panel requires at
 * least two entries and turns each one into a layout column in this order.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.tablepanel;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTableColumnCollection extends GenericNoKeyCollection<MetaTableColumn> {
	public static final String TAG_NAME = "TableColumnCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaTableColumn child = null;
		// Case-sensitive match; any other tag returns null and adds nothing.
		if (MetaTableColumn.TAG_NAME.equals(tagName)) {
			child = new MetaTableColumn();
			add(child);
		}
		return child;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
		// not child
	}

	@Override
	public MetaTableColumnCollection clone() {
		// No fields of its own, so the base clone is only cast to this type.
		return (MetaTableColumnCollection) super.clone();
	}

	@Override
	public MetaTableColumnCollection newInstance() {
		return new MetaTableColumnCollection();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
