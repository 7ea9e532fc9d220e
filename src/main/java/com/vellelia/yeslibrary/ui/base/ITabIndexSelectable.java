package com.vellelia.yeslibrary.ui.base;

/**
 * 可按序号切换页签的控件
 */
public interface ITabIndexSelectable extends IComponent {
    /**
     * 选中第index个页签
     */
    public void selectIndex(int index);

    /**
     * @return 当前选中页签的序号，没有时为-1
     */
    public int getTabIndex();
}
