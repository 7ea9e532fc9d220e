/*
 * Collects components whose refresh is postponed while a delay is active, and hands them back as
 * one batch. startDelay sets the flag; checkRefresh is asked per component and records the ones it
 * holds back; iterable ends the delay and returns what was collected.
 */
package com.vellelia.yeslibrary.ui.base;

import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.GridRow;
import com.vellelia.yeslibrary.ui.form.internal.component.list.tableview.TableViewRow;

import java.util.HashSet;
import java.util.Set;

/**
 * 延迟刷新的控件管理类
 *
 */

public class DelayRefreshManager {
    private boolean delayRefresh;
    private Set<IComponent> delaySet = new HashSet<IComponent>();


    public boolean isDelayRefresh() {
        return delayRefresh;
    }

    public void startDelay() {
        delayRefresh = true;
    }

    /**
     * Records the unit that will actually be refreshed: a cell is replaced by its list parent, and
     * a TableView or Grid row by its table or grid. The set collapses repeats, so ten cells of one
     * grid give a single entry.
     */
    private void putComponent(IComponent component) {
        IListComponent listComponent = component.getParent();//获取控件的父控件
        if (listComponent != null) {
            component = listComponent;//如果父控件不为空，则设置为父控件，刷新父控件就行
        }
        if (component instanceof TableViewRow) {//获取是TableviewRow，则获取其所属的TableView
            delaySet.add(((TableViewRow) component).getTableView());
        } else if (component instanceof GridRow) {//获取的是GridRow，则获取其所属的Grid
            delaySet.add(((GridRow) component).getGrid());
        } else {//加入到集合中
            delaySet.add(component);
        }

    }

    /**
     * A component with a bound impl is always refreshed at once, even during a delay. Without an
     * impl, it returns true when no delay is active, and false once it has been queued during one.
     */
    public boolean checkRefresh(IComponent component) {//控件是否需要刷新，如果有Impl，则默认刷新
        if (component.getImpl() != null) {
            return true;
        }
        if(delayRefresh){//如果是延迟刷新，则不刷新，加到延迟刷新的控件集合中
            putComponent(component);
        }
        return !delayRefresh; //如果没有延迟刷新的标识，则刷新，如果有标识，则不刷新
    }

    /**
     * Copies the set before clearing it so the caller gets a snapshot; this is the only place the
     * flag is cleared, so checkRefresh answers true again until the next startDelay.
     */
    public Iterable<IComponent> iterable() {
        HashSet<IComponent> removeAllSet = new HashSet<IComponent>();
        removeAllSet.addAll(delaySet);
        delayRefresh = false;//关闭延迟的标识，这样后面的刷新就不能放到延迟集合里了
        delaySet.clear();//清空已延迟刷新的控件
        return removeAllSet;
    }

}
