/*
 * Places components into a column container by position. Each item gives a column, a row and a
 * column span, which are checked first. They are then packed into the container's own layout
 * params, built from any params the view already carries. An item height is stored on the view as
 * a tag rather than in the params.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaColumnLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSpan;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ColumnLayoutImpl;

class ColumnLayoutBuilder extends BaseLayoutBuilder<MetaLayoutSpan, MetaColumnLayout, IViewGroupImpl> {
    @Override
    protected IViewGroupImpl createImpl(Context context, MetaColumnLayout meta) {
        return new ColumnLayoutImpl(context);
    }

    @Override
    protected void add(IViewGroupImpl viewGroup, View view, MetaLayoutSpan item) {
        int column = item.getX();
        // A negative column or row means the position was not defined. This throws before anything
        // is added, and create turns the exception into an error dialog.
        if (column < 0) {
            throw new RuntimeException(viewGroup.getContext().getString(R.string.exc_layout_item_not_define_x, item.getKey()));
        }
        int line = item.getY();
        int span = item.getXSpan();
        if (line < 0) {
            throw new RuntimeException(viewGroup.getContext().getString(R.string.exc_layout_item_not_define_y, item.getKey()));
        } else if (column + span > 12) {
            throw new RuntimeException(viewGroup.getContext().getString(R.string.exc_column_layout_item_x_out_range, item.getKey()));
        }

        DefSize height = item.getHeight();
        if (height != null) {
            // Height is kept in a view tag under R.id.component_height, not in the layout params.
            view.setTag(R.id.component_height, height);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ColumnLayoutImpl.LayoutParams layoutParams;
        // New params are derived from the view's existing ones, using the most specific type it
        // has (column params, then margins, then plain size), so earlier settings carry over.
        if (params == null) {
            layoutParams = new ColumnLayoutImpl.LayoutParams(column, line, span);
        } else if (params instanceof ColumnLayoutImpl.LayoutParams) {
            layoutParams = new ColumnLayoutImpl.LayoutParams((ColumnLayoutImpl.LayoutParams) params, column, line, span);
        } else if (params instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = new ColumnLayoutImpl.LayoutParams((ViewGroup.MarginLayoutParams) params, column, line, span);
        } else {
            layoutParams = new ColumnLayoutImpl.LayoutParams(params, column, line, span);
        }

        viewGroup.addView(view, layoutParams);
    }
}
