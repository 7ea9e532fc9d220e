/*
 * Contract for a layout with five optional slots, top, bottom, left, right and center, each filled
 * by its own nullable setter.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.support.annotation.Nullable;
import android.view.View;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public interface IBorderLayoutImpl extends IViewGroupImpl {
    void setTopView(@Nullable View topView);

    void setBottomView(@Nullable View bottomView);

    void setLeftView(@Nullable View leftView);

    void setRightView(@Nullable View rightView);

    void setCenterView(@Nullable View centerView);
}
