/*
 * Models one "Sheet" element of an Excel template: a name and at most one MetaExcelRows list,
 * created when the parser meets a "Rows" child. The rows list is reported to child walks through
 * getChildMetaObjects. clone builds a new sheet and gives it a clone of the rows list rather than
 * the same list object.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A sheet of an Excel template: its name and its rows. rows stays null until a "Rows" tag is read.
 */
public class MetaExcelSheet extends AbstractMetaObject {
	public static final String TAG_NAME = "Sheet";

	/**
	 * Defaults to an empty string rather than null, so an unnamed sheet gives "".
	 */
	private String name = "";
	private MetaExcelRows rows = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public MetaExcelRows getRows() {
		return rows;
	}

	public void setRows(MetaExcelRows rows) {
		this.rows = rows;
	}

	/**
	 * A repeated "Rows" tag replaces the rows read before.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		if (MetaExcelRows.TAG_NAME.equals(tagName)) {
			rows = new MetaExcelRows();
			rows.preProcessMetaObject(env, doc, node, flag, runType);
			return rows;
		}
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		addAll2(list, rows);
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExcelSheet();
	}

	@Override
	public AbstractMetaObject clone() {
		MetaExcelSheet sheet = new MetaExcelSheet();
		sheet.setName(name);
		// The null check is needed because rows stays null when no "Rows" tag was read, and
		// calling clone on null would throw NullPointerException.
		sheet.setRows(rows == null ? null : (MetaExcelRows) rows.clone());
		return sheet;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
