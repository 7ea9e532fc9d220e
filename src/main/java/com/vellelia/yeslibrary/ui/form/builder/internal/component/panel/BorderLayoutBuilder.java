/*
 * Places each component into one of the five regions of a border container, choosing the region
 * from the item's direction value. No setup runs before the items and no step runs after them.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaBorderLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutDirection;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.BorderLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.IBorderLayoutImpl;

class BorderLayoutBuilder extends BaseLayoutBuilder<MetaLayoutDirection, MetaBorderLayout, IBorderLayoutImpl> {

    @Override
    protected IBorderLayoutImpl createImpl(Context context, MetaBorderLayout meta) {
        return new BorderLayoutImpl(context);
    }

    @Override
    protected void add(IBorderLayoutImpl viewGroup, View view, MetaLayoutDirection item) {
        // 0: 上, 1: 下, 2: 左, 3: 右, 4: 中
        switch (item.getValue()) {
            case 0:
                viewGroup.setTopView(view);
                break;
            case 1:
                viewGroup.setBottomView(view);
                break;
            case 2:
                viewGroup.setLeftView(view);
                break;
            case 3:
                viewGroup.setRightView(view);
                break;
            case 4:
                viewGroup.setCenterView(view);
                break;
            default:
                // Any value outside 0 to 4 throws, and create catches it, shows the error and
                // stops adding further items.
                throw new ViewException(115, new ErrorInfo(R.string.NoValidPositionSet, item.getKey()));
        }
    }
}
