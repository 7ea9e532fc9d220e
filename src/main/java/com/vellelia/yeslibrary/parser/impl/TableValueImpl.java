/*
 * Reads and writes the fieldKey column of a DataTable at its current position. When getPos()
 * returns -1 the write is skipped and the read gives null, so neither call reaches setObject or
 * getObject.
 */
package com.vellelia.yeslibrary.parser.impl;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

public class TableValueImpl implements IViewValueImpl {

	@Override
	public void setValue(Object objectContext, ViewEvalContext context, String tablekey, String fieldKey, Object v) {
		DataTable dataTable = (DataTable) objectContext;
		if (dataTable.getPos() == -1) {
			return;
		}
		dataTable.setObject(fieldKey, v);

	}

	@Override
	public Object getValue(Object objectContext, ViewEvalContext context, String tablekey, String fieldKey) {
		DataTable dataTable = (DataTable) objectContext;
		if (dataTable.getPos() == -1) {
			return null;
		}
		return dataTable.getObject(fieldKey);
	}

}
