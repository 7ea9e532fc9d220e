/*
 * Resolves field values through the form. With a null table key, fieldKey names a component whose
 * value is read, or set through ChainTaskHelper. With a table key, reads come from a DataTable and
 * writes do nothing.
 */
package com.vellelia.yeslibrary.parser.impl;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

public class ViewValueImpl implements IViewValueImpl {
	private IForm form;

	public ViewValueImpl(IForm form) {
		this.form = form;
	}

	@Override
	public void setValue(Object objectContext, ViewEvalContext context, String tablekey, String fieldKey, Object v)
			throws Exception {
		if (tablekey == null) {
			ChainTaskHelper.setValueAtImpl(context, ViewEvalContextHelper.findComponent(context, fieldKey), v, true);
		}
	}

	@Override
	public Object getValue(Object objectContext, ViewEvalContext context, String tablekey, String fieldKey)
			throws Exception {
		Object v = null; 
		if (tablekey == null) {
			v = ViewEvalContextHelper.findComponent(context, fieldKey).getValue();
		} else {
			// A list component bound to the table key gives the row: the context's row index for
			// that list is mapped to its bookmark.
			ComponentMetaData rc = form.getIDLookup().getListComponentByTableKey(tablekey);
			if (rc != null) {
				IListComponent r = ViewEvalContextHelper.findListComponent(context, rc.getKey());
				int rowIndex = context.getRowIndex(r);
				int bookmark = r.getRowInfo(rowIndex).getBookmark();
				DataTable dt = form.getTable(tablekey);
				if (dt != null) {
					// Moving the table to the bookmark before getObject makes the read come from
					// the row the context is on, not from wherever the table was left.
					dt.setBookmark(bookmark);
					v = dt.getObject(fieldKey);
				}				
			} else {
				// Without a bound list component, the table comes from the form's document and is
				// read at its existing position.
				DataTable dt = form.getDocument().get(tablekey);
				if (dt != null) {
					v = dt.getObject(fieldKey);
				}
			}
		}

		// Every path, including a null value when nothing was found, passes through convertValue.
		return ExprValueUtil.convertValue(v);
	}
}
