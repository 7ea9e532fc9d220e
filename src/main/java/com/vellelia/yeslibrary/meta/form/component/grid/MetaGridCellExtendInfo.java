/*
 * Holds a grid cell's expansion data: the row table key, a reference to a detail cell, whether the
 * column is expanded, the expansion level, the leaf flag and the column area. MetaGridCell creates
 * it lazily, and while it is absent the cell's getters return these same starting values.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

public class MetaGridCellExtendInfo {
	private String rowTableKey = "";
	/**
	 * Holds a reference to another cell as it was given; the setter makes no copy.
	 */
	private MetaGridCell detailRefCell = null;
	private boolean isColumnExpanded = false;
	private int expandLevel = -1;
	private boolean isExpandLeaf = false;
	private int columnArea = -1;

	public void setRowTableKey(String rowTableKey) {
		this.rowTableKey = rowTableKey;
	}

	public String getRowTableKey() {
		return this.rowTableKey;
	}

	public void setDetailRefCell(MetaGridCell detailRefCell) {
		this.detailRefCell = detailRefCell;
	}

	public MetaGridCell getDetailRefCell() {
		return this.detailRefCell;
	}

	public void setColumnExpanded(boolean isColumnExpanded) {
		this.isColumnExpanded = isColumnExpanded;
	}

	public boolean isColumnExpanded() {
		return this.isColumnExpanded;
	}

	public void setExpandLevel(int expandLevel) {
		this.expandLevel = expandLevel;
	}

	public int getExpandLevel() {
		return this.expandLevel;
	}

	public void setExpandLeaf(boolean isExpandLeaf) {
		this.isExpandLeaf = isExpandLeaf;
	}

	public boolean isExpandLeaf() {
		return this.isExpandLeaf;
	}

	public void setColumnArea(int columnArea) {
		this.columnArea = columnArea;
	}

	public int getColumnArea() {
		return this.columnArea;
	}
}
