/*
 * Describes one cell of an Excel template row: its index, where its value comes from, merge spans
 * and table key, plus optional Display and ColumnExpand child nodes. createChildMetaObject builds
 * those two children when their tags appear and stores them on the cell. clone deep-copies both
 * children and copies the simple values directly. getChildMetaObjects adds nothing, so Display and
 * ColumnExpand are not reported as children.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExcelCell extends AbstractMetaObject {
	public static final String TAG_NAME = "Cell";

	/**
	 * Starts at -1 until setCellIndex assigns an index.
	 */
	private int cellIndex = -1;
	/**
	 * Unlike the int-coded types elsewhere in this package, the source type is a plain string that
	 * defaults to "Field".
	 */
	private String sourceType = "Field";
	private String definition = "";
	/**
	 * Both spans start at 1, a cell standing alone.
	 */
	private int mergedColumnSpan = 1;
	private int mergedRowSpan = 1;
	/**
	 * The boolean flag and the columnExpand object are set independently. setColumnExpand is
	 * overloaded for both, so the argument type decides which one changes.
	 */
	private boolean isColumnExpand = false;
	private MetaExcelDisplay display = null;
	private String tableKey = "";
	private MetaExcelColumnExpand columnExpand = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public int getCellIndex() {
		return cellIndex;
	}

	public void setCellIndex(int cellIndex) {
		this.cellIndex = cellIndex;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getDefinition() {
		return definition;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public int getMergedColumnSpan() {
		return mergedColumnSpan;
	}

	public void setMergedColumnSpan(int mergedColumnSpan) {
		this.mergedColumnSpan = mergedColumnSpan;
	}

	public int getMergedRowSpan() {
		return mergedRowSpan;
	}

	public void setMergedRowSpan(int mergedRowSpan) {
		this.mergedRowSpan = mergedRowSpan;
	}

	public boolean isColumnExpand() {
		return isColumnExpand;
	}

	public void setColumnExpand(boolean isColumnExpand) {
		this.isColumnExpand = isColumnExpand;
	}

	public MetaExcelColumnExpand getColumnExpand() {
		return columnExpand;
	}

	public void setColumnExpand(MetaExcelColumnExpand columnExpand) {
		this.columnExpand = columnExpand;
	}

	public MetaExcelDisplay getDisplay() {
		return display;
	}

	public void setDisplay(MetaExcelDisplay display) {
		this.display = display;
	}

	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaExcelCell m = new MetaExcelCell();
		m.setCellIndex(this.cellIndex);
		m.setSourceType(this.sourceType);
		m.setDefinition(this.definition);
		m.setMergedColumnSpan(this.mergedColumnSpan);
		m.setMergedRowSpan(this.mergedRowSpan);
		// A boolean argument selects the flag overload. The MetaExcelColumnExpand overload below
		// sets the child object.
		m.setColumnExpand(this.isColumnExpand);
		m.setTableKey(this.tableKey);
		// Children are cloned rather than shared, so editing the copy's display leaves this cell
		// untouched; a null child stays null.
		m.setDisplay(this.display == null ? null : (MetaExcelDisplay) this.display.clone());
		m.setColumnExpand(this.columnExpand == null ? null : this.columnExpand.clone());
		return m;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExcelCell();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;

		// Each matching tag creates a new child and replaces the earlier one, so a second
		// ColumnExpand tag discards the first. Any other tag returns null.
		if (MetaExcelColumnExpand.TAG_NAME.equals(tagName)) {
			this.columnExpand = new MetaExcelColumnExpand();
			child = this.columnExpand;
		} else if (MetaExcelDisplay.TAG_NAME.equals(tagName)) {
			this.display = new MetaExcelDisplay();
			child = this.display;
		}

		return child;
	}
}
