/*
 * Iterable group of components that can be looked up by position, by key or by numeric id.
 */
package com.vellelia.yeslibrary.ui.base;

/**
 * 按序号、Key或ID查找组件的接口
 */
public interface IFindComponent extends Iterable<IComponent> {
    public IComponent getComponent(int index);

    public IComponent findComponent(String key);

    public IComponent findComponent(int id);
}
