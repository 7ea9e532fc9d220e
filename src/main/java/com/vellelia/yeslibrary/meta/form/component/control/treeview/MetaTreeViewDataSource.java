/*
 * Stores where a tree view gets its nodes: a type code plus an item key and a formula item key,
 * all plain values with no child objects.
 */
package com.vellelia.yeslibrary.meta.form.component.control.treeview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTreeViewDataSource extends AbstractMetaObject {
	public static final String TAG_NAME = "TreeViewDataSource";
	
	/**
	 * -1 is the value before any type is set; the class does not check it.
	 */
	private int type = -1;
	private String itemKey = "";
	private String formulaItemKey = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
	}
	
	/**
	 * No tags are accepted beneath a data source, so every child tag yields null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return type;
	}
	
	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}
	
	public String getItemKey() {
		return itemKey;
	}
	
	public void setFormulaItemKey(String formulaItemKey) {
		this.formulaItemKey = formulaItemKey;
	}
	
	public String getFormulaItemKey() {
		return formulaItemKey;
	}
	
	@Override
	public MetaTreeViewDataSource clone() {
		// Builds a fresh instance and copies the three values; with no children there is nothing
		// deeper to clone.
		final MetaTreeViewDataSource dataSource = this.newInstance();
		dataSource.setType(type);
		dataSource.setItemKey(itemKey);
		dataSource.setFormulaItemKey(formulaItemKey);
		return dataSource;
	}
	
	@Override
	public MetaTreeViewDataSource newInstance() {
		return new MetaTreeViewDataSource();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
