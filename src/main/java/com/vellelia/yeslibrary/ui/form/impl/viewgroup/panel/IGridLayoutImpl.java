/*
 * Contract implemented by GridLayoutImpl: rows and columns are added as DefSize entries, and their
 * returned indexes place views through addView with spans.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.view.View;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public interface IGridLayoutImpl extends IViewGroupImpl {
    int addRow(DefSize height);

    int addCol(DefSize[] colWidth);

    void setDefaultHeight(int def);

    void setRowGap(int gap);

    void setColGap(int gap);

    void addView(View view, int col, int row, int colSpan, int rowSpan);
}
