/*
 * Adds page indicators to the list contract: dots and a page-number text, each switched on
 * separately and configured through gravity, dot appearance and the current page count.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

public interface IRecyclerViewIndicatorImpl extends IRecyclerViewImpl {

    void enableIndicator();

    void enablePagination();

    /**
     * 刷新分页组件的信息
     */
    void notifyPageSizeChanged(int pageSize);

    void setIndicatorGravity(int gravity);

    void setPaginationGravity(int gravity);

    void setIndicatorDrawable(@Nullable Drawable indicatorDrawable);

    void setIndicatorWidth(@Nullable Integer indicatorWidth);

    void setIndicatorHeight(@Nullable Integer indicatorHeight);

    /**
     * In RecyclerViewIndicatorImpl this stays null until enablePagination runs.
     */
    @Nullable
    TextView getPaginationTv();
}
