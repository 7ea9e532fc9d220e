package com.vellelia.yeslibrary.parser.function;

import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.ui.form.expr.ViewObjectContext;

/**
 * Function called on an object of type T (a DataTable, a JSONObject...). The evaluator passes the
 * object wrapped in a ViewObjectContext; the argument accessors come from BaseObjectFunImpl.
 */
public abstract class ObjFunctionImpl<T> extends BaseObjectFunImpl<ViewObjectContext<T>> {

	@Override
	public abstract Object evalFun(String funName, ViewObjectContext<T> ctx, Object[] args, IExecutor callback) throws Exception;
}
