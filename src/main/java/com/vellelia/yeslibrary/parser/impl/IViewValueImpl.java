package com.vellelia.yeslibrary.parser.impl;

import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

/**
 * Reads or writes fieldKey on objectContext; tablekey may be null.
 */
public interface IViewValueImpl {
	public Object getValue(Object objectContext, ViewEvalContext context, String tablekey, String fieldKey) throws Exception;
	
	public void setValue(Object objectContext, ViewEvalContext context, String tablekey, String fieldKey, Object v) throws Exception;
}
