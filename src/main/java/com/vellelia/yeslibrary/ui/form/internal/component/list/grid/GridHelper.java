/*
 * Builds the fallback layout for a grid row: a horizontal linear layout with one item per cell, in
 * cell order, each taking its key, width and weight from the cell's root component.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCell;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;

class GridHelper {
    static MetaLinearLayout newDefaultLayout(MetaGridRow row) {
        MetaLinearLayout layout = new MetaLinearLayout();
        // 0: horizontal orientation
        layout.setOrientation(0);
        // The cells are copied into an array, and the loop adds one item per cell in that order,
        // so the layout's item order follows the row's cell order.
        MetaGridCell[] cells = row.getCellArray().toArray(new MetaGridCell[0]);
        for (MetaGridCell cell : cells) {
            MetaLinearItem item = new MetaLinearItem();
            MetaComponent comp = cell.getRoot();
            item.setKey(comp.getKey());
            item.setWidth(comp.getWidth());
            item.setWeight(comp.getWeight());

            layout.add(item);
        }
        return layout;
    }
}
