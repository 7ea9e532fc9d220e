package com.vellelia.yeslibrary.parser.impl;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

import org.json.JSONObject;

/**
 * Reads or writes fieldKey on objectContext; tablekey may be null.
 */
public interface IViewValueImpl {
	public Object getValue(Object objectContext, ViewEvalContext context, String tablekey, String fieldKey) throws Exception;
	
	public void setValue(Object objectContext, ViewEvalContext context, String tablekey, String fieldKey, Object v) throws Exception;

	/**
	 * The impl for the heap variable name holding value. The impl chosen for a variable is cached
	 * as a scope para, so the instanceof dispatch runs again only when the variable's type no
	 * longer matches that impl. A value of any other type gives null.
	 */
	public static IViewValueImpl forVariable(EvalScope scope, String name, Object value) {
		Object para = scope.getPara(name);
		if (para instanceof TableValueImpl && value instanceof DataTable
				|| para instanceof DocumentValueImpl && value instanceof Document
				|| para instanceof JSONObjectValueImpl && value instanceof JSONObject) {
			return (IViewValueImpl) para;
		}
		IViewValueImpl impl = null;
		if (value instanceof DataTable) {
			impl = new TableValueImpl();
		} else if (value instanceof Document) {
			impl = new DocumentValueImpl();
		} else if (value instanceof JSONObject) {
			impl = new JSONObjectValueImpl();
		}
		scope.addPara(name, impl);
		return impl;
	}
}
