/*
 * Keyed collection of list view columns. It builds a column for each ListViewColumn child tag,
 * matched without regard to case, preprocesses it and adds it. Other tags return null, and
 * getChildMetaObjects contributes nothing.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaListViewColumnCollection extends GenericKeyCollection<MetaListViewColumn> {

	public final static String TAG_NAME = "ListViewColumnCollection";

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject metaObj = null;
		
		if (tagName.equalsIgnoreCase(MetaListViewColumn.TAG_NAME)) {
			metaObj = new MetaListViewColumn();
			// The column is preprocessed with the tag's node before it is added to the collection.
			metaObj.preProcessMetaObject(env, doc, node, flag, runType);
			this.add((MetaListViewColumn)metaObj);
		}
		
		return metaObj;
	}
	
	public MetaListViewColumnCollection clone() {
		// Copying is left entirely to the generic collection's clone.
		return (MetaListViewColumnCollection) super.clone();
	}
	
	@Override
	public MetaListViewColumnCollection newInstance() {
		return new MetaListViewColumnCollection();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childObjects) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

}
