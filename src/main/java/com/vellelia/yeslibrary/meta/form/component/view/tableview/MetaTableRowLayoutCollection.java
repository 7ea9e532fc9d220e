/*
 * Holds the TableRowLayout elements of a table view layout, without keys. Parsing creates,
 * preprocesses and appends a MetaTableRowLayout for each TableRowLayout tag and returns null for
 * any other tag.
 */
package com.vellelia.yeslibrary.meta.form.component.view.tableview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTableRowLayoutCollection extends GenericNoKeyCollection<MetaTableRowLayout> {

	public static final String TAG_NAME = "TableRowLayoutCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject item = null;
		if (MetaTableRowLayout.TAG_NAME.equals(tagName)) {
			MetaTableRowLayout element = new MetaTableRowLayout();
			item = element;
			element.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(element);
		}
		return item;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> items) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaTableRowLayoutCollection clone() {
		return (MetaTableRowLayoutCollection) super.clone();
	}

	@Override
	public MetaTableRowLayoutCollection newInstance() {
		return new MetaTableRowLayoutCollection();
	}
}
