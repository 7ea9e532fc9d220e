/*
 * Holds a keyed collection of row actions built from RowAction child tags. Each action is created,
 * preprocessed from its node, added to this collection and then returned to the parser.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRowActionCollection extends GenericKeyCollection<MetaRowAction> {

	public static final String TAG_NAME = "RowActionCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		// Matched without regard to case. Any other tag returns null and is not passed to a
		// superclass.
		if (tagName.equalsIgnoreCase("RowAction")) {
			MetaRowAction rowAction = new MetaRowAction();
			// The action is preprocessed before it is added, so it already holds its parsed values
			// when it joins the collection.
			rowAction.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(rowAction);
			obj = rowAction;
		}
		return obj;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaRowActionCollection newInstance() {
		return new MetaRowActionCollection();
	}

	@Override
	public MetaRowActionCollection clone() {
		// Copying relies entirely on GenericKeyCollection.clone.
		return (MetaRowActionCollection) super.clone();
	}
}
