package com.vellelia.yeslibrary.ui.base;

/**
 * 可按序号选中选择项的控件
 */
public interface IIndexSelectable {
    /**
     * 选中第index个选择项
     */
    public void selectIndex(int index);
}
