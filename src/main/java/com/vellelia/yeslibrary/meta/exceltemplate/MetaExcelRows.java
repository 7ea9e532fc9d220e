/*
 * Reads the "Rows" element of a sheet into an ordered list of rows. Each "Row" child becomes a
 * MetaExcelRow, is preprocessed from its node and appended, so the list order follows the file.
 * The rows live only in the collection itself; getChildMetaObjects reports nothing extra.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Ordered list of the rows of an Excel template sheet, under a "Rows" tag.
 */
public class MetaExcelRows extends GenericNoKeyCollection<MetaExcelRow> {
	/**
	 * The tag MetaExcelSheet.createChildMetaObject checks before it builds this list.
	 */
	public static final String TAG_NAME = "Rows";

	/**
	 * Matches "Row" exactly; other tags return null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		MetaExcelRow row = null;
		if (MetaExcelRow.TAG_NAME.equals(tagName)) {
			row = new MetaExcelRow();
			row.preProcessMetaObject(env, doc, node, flag, runType);
			// Added only after preProcessMetaObject returns, so a Row whose preprocessing throws
			// MetaException never enters the list.
			this.add(row);
		}
		return row;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExcelRows();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
