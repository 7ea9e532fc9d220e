/*
 * Builds a grid container from row and column definitions and places each component at a cell
 * given by column, row and spans. create calls initImpl before any add, so rows and columns are
 * defined before the first child is placed. Both definition collections are optional, and a
 * missing one is simply skipped.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaColumnDef;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaColumnDefCollection;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaRowDef;
import com.vellelia.yeslibrary.meta.form.component.panel.gridpanel.MetaRowDefCollection;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaGridLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSpan;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.GridLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.IGridLayoutImpl;

class GridLayoutBuilder extends BaseLayoutBuilder<MetaLayoutSpan, MetaGridLayout, IGridLayoutImpl> {
    @Override
    protected IGridLayoutImpl createImpl(Context context, MetaGridLayout meta) {
        return new GridLayoutImpl(context);
    }

    @Override
    protected void initImpl(IGridLayoutImpl viewGroup, MetaGridLayout meta) {

        MetaRowDefCollection row_collection = meta.getRowDefCollection();
        if (row_collection != null) {
            // The gap and default row height are converted from dip to pixels, while each row's
            // own height is passed on as a size definition.
            viewGroup.setRowGap(MetricsUtil.dip2px(row_collection.getRowGap()));
            viewGroup.setDefaultHeight(MetricsUtil.dip2px(row_collection.getRowHeight()));
            for (MetaRowDef row : row_collection) {
                viewGroup.addRow(row.getHeight());
            }
        }

        MetaColumnDefCollection column_collection = meta.getColumnDefCollection();
        if (column_collection != null) {
            viewGroup.setColGap(MetricsUtil.dip2px(column_collection.getColumnGap()));
            for (MetaColumnDef column : column_collection) {
                // Each column is passed as a two-element array, with the width first and the
                // minimum width second.
                viewGroup.addCol(new DefSize[]{column.getWidth(), column.getMinWidth()});
            }
        }
    }

    @Override
    protected void add(IGridLayoutImpl viewGroup, View view, MetaLayoutSpan item) {
        int col = item.getX();
        // A negative column or row means the item has no position. The exception stops the build
        // in create, which shows it as an error.
        if (col < 0) {
            throw new RuntimeException(viewGroup.getContext().getString(R.string.exc_layout_item_not_define_x, item.getKey()));
        }
        int row = item.getY();
        if (row < 0) {
            throw new RuntimeException(viewGroup.getContext().getString(R.string.exc_layout_item_not_define_y, item.getKey()));
        }

        // Spans go straight to the container, and no range check is made here.
        int colSpan = item.getXSpan();
        int rowSpan = item.getYSpan();

        viewGroup.addView(view, col, row, colSpan, rowSpan);
    }
}
