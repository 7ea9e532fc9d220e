/*
 * Declares the refresh operations a form layout exposes: starting refresh or load-more, marking
 * completion, disabling either edge or cross-direction drags, and installing a header, footer,
 * edge callback and listener. RefreshLayoutImpl and HorizontalRefreshLayoutImpl implement it
 * without declaring any of these methods, so their superclasses must supply matching members.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout;

import android.support.annotation.NonNull;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;

public interface IRefreshLayoutImpl extends IViewGroupImpl {

    void autoLoadMore();

    void autoRefresh();

    boolean isInStartPosition();

    void refreshComplete();

    void setDisableLoadMore(boolean disable);

    void setDisableRefresh(boolean disable);

    void setDisableWhenAnotherDirectionMove(boolean disable);

    void setFooterView(@NonNull IRefreshView footerView);

    void setHeaderView(@NonNull IRefreshView headerView);

    void setOnChildNotYetInEdgeCannotMoveFooterCallBack(SmoothRefreshLayout.OnChildNotYetInEdgeCannotMoveFooterCallBack callBack);

    <T extends SmoothRefreshLayout.OnRefreshListener> void setOnRefreshListener(T listener);

}
