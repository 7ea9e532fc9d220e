/*
 * Holds the columns of a tree view in order without keys. For each TreeViewColumn tag it creates a
 * new column and adds it before returning it for parsing.
 */
package com.vellelia.yeslibrary.meta.form.component.control.treeview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTreeViewColumnCollection extends GenericNoKeyCollection<MetaTreeViewColumn> {
	public static final String TAG_NAME = "TreeViewColumnCollection";
	
	/**
	 * Reports no children, so its columns are not listed through this path.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Any other tag yields null. The new column keeps the default LABEL type until its own
		// attributes are read.
		if(MetaTreeViewColumn.TAG_NAME.equals(tagName)) {
			child = new MetaTreeViewColumn();
			add((MetaTreeViewColumn) child);
		}
		
		return child;
	}
	
	@Override
	public MetaTreeViewColumnCollection clone() {
		return (MetaTreeViewColumnCollection) super.clone();
	}
	
	@Override
	public MetaTreeViewColumnCollection newInstance() {
		return new MetaTreeViewColumnCollection();
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
