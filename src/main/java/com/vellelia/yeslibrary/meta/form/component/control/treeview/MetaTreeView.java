/*
 * Holds the parsed definition of a tree view control: a column collection, a data source, the keys
 * naming the tree column and the table, and scripts for row click and row double click.
 * createChildMetaObject turns each child tag into one of these parts, stores it in its field and
 * returns it to the caller for further parsing. getChildMetaObjects then reports the same four
 * children after the inherited ones, and clone copies them deeply.
 */
package com.vellelia.yeslibrary.meta.form.component.control.treeview;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaTreeView extends MetaComponent {
	public static final String TAG_NAME = "TreeView" ;
	
	private MetaTreeViewColumnCollection columnCollection = null;
	private MetaTreeViewDataSource dataSource = null;
	/**
	 * Both keys default to the empty string rather than null, and clone copies them as they are.
	 */
	private String treeColumnKey = "";
	private String tableKey = "";
	private MetaBaseScript rowClick = null;
	private MetaBaseScript rowDblClick = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
		super.getChildMetaObjects(children);
		addAll(children, columnCollection,dataSource,rowClick,rowDblClick);
	}
	
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject child = null;
		// Tags are matched case-sensitively here. Each branch assigns the field and the local in
		// one step, so a repeated tag replaces the earlier child.
		if (MetaTreeViewColumnCollection.TAG_NAME.equals(tagName)) {
			child = columnCollection = new MetaTreeViewColumnCollection();
		} else if (MetaTreeViewDataSource.TAG_NAME.equals(tagName)) {
			child = dataSource = new MetaTreeViewDataSource();
		} else if ("RowClick".equals(tagName)) {
			child = rowClick = new MetaBaseScript("RowClick");
		} else if ("RowDblClick".equals(tagName)) {
			child = rowDblClick = new MetaBaseScript("RowDblClick");
		} 
		
		// Only tags this class does not know fall through to MetaComponent, so the four tags above
		// are never offered to the inherited parser.
		if (child == null) {
			return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		}
		
		return child;
	}
	
	public void setColumnCollection(MetaTreeViewColumnCollection columnCollection) {
		this.columnCollection = columnCollection;
	}
	
	public MetaTreeViewColumnCollection getColumnCollection() {
		return columnCollection;
	}
	
	public void setDataSource(MetaTreeViewDataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	public MetaTreeViewDataSource getDataSource() {
		return dataSource;
	}
	
	public void setTreeColumnKey(String treeColumnKey) {
		this.treeColumnKey= treeColumnKey;
	}
	
	public String getTreeColumnKey() {
		return treeColumnKey;
	}
	
	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}
	
	@Override
	public String getTableKey() {
		return tableKey;
	}
	
	public void setRowClick(MetaBaseScript rowClick) {
		this.rowClick = rowClick;
	}
	
	public MetaBaseScript getRowClick() {
		return rowClick;
	}
	
	public void setRowDblClick(MetaBaseScript rowDblClick) {
		this.rowDblClick = rowDblClick;
	}
	
	public MetaBaseScript getRowDblClick() {
		return rowDblClick;
	}
	
	@Override
	public MetaTreeView clone() {
		// super.clone supplies the inherited component state. The four child objects are then
		// replaced with their own clones so the copy does not share them, while null children stay
		// null.
		final MetaTreeView treeView = (MetaTreeView) super.clone();
		treeView.setColumnCollection(columnCollection == null ? null : columnCollection.clone());
		treeView.setDataSource(dataSource == null ? null : dataSource.clone());
		treeView.setTreeColumnKey(treeColumnKey);
		treeView.setTableKey(tableKey);
		treeView.setRowClick(rowClick == null ? null : rowClick.clone());
		treeView.setRowDblClick(rowDblClick == null ? null : rowDblClick.clone());
		return treeView;
	}
	
	@Override
	public MetaTreeView newInstance() {
		return new MetaTreeView();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public int getControlType() {
		return ControlType.TREEVIEW;
	}
	
	/**
	 * Returns null: unlike a tree view column, the control itself has no property set.
	 */
	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
