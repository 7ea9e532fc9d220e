package com.vellelia.yeslibrary.ui.base;

/**
 * 面板：包含子组件，可按序号、Key或ID查找
 */
public interface IPanel extends IComponent, IFindComponent {
}
