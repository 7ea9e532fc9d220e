/*
 * Steps through the rows of a list component. Each next moves the context to the following row.
 * The row count is taken once at construction.
 */
package com.vellelia.yeslibrary.parser.impl.loop;

import com.vellelia.yeslibrary.parser.base.IObjectLoop;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

public class ListViewLoop implements IObjectLoop {
	private int count = -1;
	private int index = -1;
	private ViewEvalContext context;
	private IListComponent listComponent;

	public ListViewLoop(ViewEvalContext context, IListComponent listComponent) {
		this.context = context;
		this.listComponent = listComponent;
		this.count = listComponent.size();
	}

	@Override
	public boolean hasNext() {
		// For example, with count 3 the index moves from -1 through 0, 1 and 2, and hasNext turns
		// false at 2; a count of 0 gives no iterations.
		return count > 0 && index < (count - 1);
	}

	public void next() {
		index++;
		this.context.updateRowContext(listComponent, index);
	}

	@Override
	public void clean() {
	}
}
