package com.vellelia.yeslibrary.ui.form.expr;

import com.vellelia.yeslibrary.parser.base.IEvalContext;

/**
 * Context of a call on an object held by the script, e.g. tbl.size() on a DataTable variable:
 * the object functions receive it and read the object through get().
 */
public class ViewObjectContext<T> implements IEvalContext {

	private final T object;

	public ViewObjectContext(T object) {
		this.object = object;
	}

	public T get() {
		return this.object;
	}
}
