/*
 * Gives each table row its column span from the table's row meta: some row types and style 0 rows
 * fill the full width, and other rows split it evenly by their column count.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.support.v7.widget.GridLayoutManager;

import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;

class SpanLookup extends GridLayoutManager.SpanSizeLookup {

	private final TableView comp;

	SpanLookup(TableView comp) {
		this.comp = comp;
	}

	@Override
	public int getSpanSize(int position) {
		int rowType = comp.viewIndexMap.getRowType(position);
		// The position's row type is turned into an index into the table meta's row list.
		int absRowType = comp.viewIndexMap.getAbsRowType(rowType);

		MetaTableRow rowMeta = comp.getMetaComp().getRows().get(absRowType);
		if (rowMeta.getRowType() == 0) {
			return comp.spanCount;
		}
		if (rowMeta.getRowType() == 1) {
			return comp.spanCount;
		}
		if (rowMeta.getRowType() == 3) {
			return comp.spanCount;
		}

		if (rowMeta.getStyle() == 0) {
			return comp.spanCount;
		} else {
			// Integer division: 12 spans over 3 columns gives 4 each, while 10 over 3 gives 3,
			// leaving one span unused.
			return comp.spanCount / rowMeta.getColumnCount();
		}
	}
}
