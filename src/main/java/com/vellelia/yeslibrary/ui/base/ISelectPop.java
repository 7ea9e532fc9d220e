package com.vellelia.yeslibrary.ui.base;

import android.view.View;

/**
 * 点击后弹出选择界面的控件（字典、下拉选择项、日期）
 */
public interface ISelectPop extends IComponent {
    /**
     * 弹出选择界面
     *
     * @param anchorView 锚点视图，为空时不弹出
     */
    public void showSelect(View anchorView);
}
