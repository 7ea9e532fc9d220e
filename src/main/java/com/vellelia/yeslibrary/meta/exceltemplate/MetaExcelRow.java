package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A row of an Excel template sheet: its cells in order, its height, its ExcelTemplateRowType and
 * index, and the table whose rows fill it (for detail rows).
 */
public class MetaExcelRow extends GenericNoKeyCollection<MetaExcelCell> {
	public static final String TAG_NAME = "Row";

	private int height = 15;
	private int type = ExcelTemplateRowType.Fix;
	private int rowIndex = 0;
	private String tableKey = "";

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	/**
	 * Only "Cell" tags create children, added in file order; other tags give null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		MetaExcelCell cell = null;
		if (MetaExcelCell.TAG_NAME.equals(tagName)) {
			cell = new MetaExcelCell();
			cell.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(cell);
		}
		return cell;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExcelRow();
	}

	@Override
	public AbstractMetaObject clone() {
		MetaExcelRow row = (MetaExcelRow) super.clone();
		row.setHeight(height);
		row.setType(type);
		row.setRowIndex(rowIndex);
		row.setTableKey(tableKey);
		return row;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
