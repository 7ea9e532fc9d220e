/*
 * Reads and writes Document entries by fieldKey and ignores the table key and evaluation context.
 */
package com.vellelia.yeslibrary.parser.impl;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

public class DocumentValueImpl implements IViewValueImpl {

	@Override
	public void setValue(Object objectContext, ViewEvalContext context, String tablekey, String fieldKey, Object v) {
		Document doc = (Document) objectContext;
		// The value is cast to DataTable before storing, so any other non-null type throws
		// ClassCastException.
		doc.put(fieldKey, (DataTable) v);
	}

	@Override
	public Object getValue(Object objectContext, ViewEvalContext context, String tablekey, String fieldKey) {
		Document doc = (Document) objectContext;
		return doc.get(fieldKey);
	}
}
