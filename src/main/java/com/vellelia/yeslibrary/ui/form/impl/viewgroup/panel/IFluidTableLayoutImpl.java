/*
 * Contract for a table layout configured by row height, gaps, DefSize columns and a repeat count
 * and gap, taking key views and buddy views tied by a key string.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.view.View;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public interface IFluidTableLayoutImpl extends IViewGroupImpl {
    void setRowHeight(int height);

    void setRowGap(int gap);

    void setColGap(int gap);

    void setRepeatCount(int repeatCount);

    void setRepeatGap(int gap);

    int addCol(DefSize colWidth);

    void addKeyView(View view, String key);

    void addBuddyView(View view, String key);
}
