/*
 * Holds MetaTableRow templates in a list without keys. Each "TableRow" child tag creates a row,
 * pre-processes it against its node and appends it, so rows keep document order; MetaTableView's
 * neighbour checks depend on that order. Other tags yield null. getChildMetaObjects reports
 * nothing, and clone relies on the base collection.
 */
package com.vellelia.yeslibrary.meta.form.component.control.tableview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTableRowCollection extends GenericNoKeyCollection<MetaTableRow> {

	public static final String TAG_NAME = "TableRowCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject meta = null;
		if (MetaTableRow.TAG_NAME.equals(tagName)) {
			MetaTableRow table = new MetaTableRow();
			meta = table;
			// The row is pre-processed against its node before it is appended.
			table.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(table);
		}
		return meta;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
	}

	@Override
	public MetaTableRowCollection clone() {
		return (MetaTableRowCollection) super.clone();
	}

	@Override
	public MetaTableRowCollection newInstance() {

		return new MetaTableRowCollection();
	}

	@Override
	public String getTagName() {

		return TAG_NAME;

	}

}
