/*
 * Keeps tab item visibility current by pushing a CalTabItemVisibleTask onto the chain task queue
 * for each tab item that a form event may affect. The visibility metadata taken from the form at
 * construction supplies two things: the tab items that have visibility rules, and a graph from
 * component keys to tab item keys. calForm queues every such tab item. valueChange, appendRow and
 * deleteRow walk the graph from the changed component or list columns and queue only the tab items
 * they reach, logging each one under TAG.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.form.internal.TabItemManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("Duplicates")
public class VisibleTabItemEventProcess implements IFormEvent {
    public static final String TAG = "VisibleTabEventProcess";

    /**
     * Read once from the form in the constructor and used by every event method for its map and
     * graph. The tab item manager, by contrast, is taken from the form argument at each call.
     */
    private final UIProcessMetaData uiProcessMetaData;

    public VisibleTabItemEventProcess(IForm form) {
        this.uiProcessMetaData = form.getUIProcessMetaData();
    }

    /**
     * <h2>初始化计算</h2>
     */
    @Override
    public void calForm(IChainTaskQueue queue, IForm form) {
        // Initial calculation queues one task per configured tab item, with no graph lookup.
        for (TabItemManager.TabItemModel tabItemModel : uiProcessMetaData.getVisibleTabItemMap().values()) {
            LogUtils.i(TAG, String.format("TabItem配置对象%s的可见性计算", tabItemModel.getMeta().getKey()));
            queue.push(CalTabItemVisibleTask.newInstance(queue, form, tabItemModel));
        }
    }

    /**
     * <h2>值改变事件/XXXChanged</h2>
     * 构造时机：当某个控件值改变时
     */
    @Override
    public void valueChange(IChainTaskQueue queue, IForm form, IComponent component) {
        TabItemManager tabItemManager = form.getTabItemManager();
        // A form without a tab item manager has no tab items to resolve, so nothing is queued.
        if (tabItemManager == null) {
            return;
        }

        AOVGraph graph;
        List<String> dependencyKeys;
        graph = uiProcessMetaData.getVisibleTabItemGraph();
        dependencyKeys = uiProcessMetaData.getValueChangeDependency(graph, false, component.getKey());

        // The set starts with the tab items the changed component points to directly, then gains
        // those of each returned dependency key. Being a Set, it holds each tab item once: direct
        // {T1} plus a dependency's {T1, T2} gives {T1, T2} and two queued tasks.
        Set<String> tabItemDependency = graph.getOutSet(component.getKey());
        for (String componentKey : dependencyKeys) {
            tabItemDependency.addAll(graph.getOutSet(componentKey));
        }

        for (String tabItemKey : tabItemDependency) {
            TabItemManager.TabItemModel tabItemModel = tabItemManager.getModel(tabItemKey);
            // Keys in the graph that have no model in the manager are skipped rather than queued.
            if (tabItemModel != null) {
                LogUtils.i(TAG, String.format("TabItem配置对象%s的可见性计算", tabItemModel.getMeta().getKey()));
                queue.push(CalTabItemVisibleTask.newInstance(queue, form, tabItemModel));
            }
        }
    }

    /**
     * <h2>ListView加一行</h2>
     * 构造时机：当ListView增加一行时
     */
    @Override
    public void appendRow(IChainTaskQueue queue, IForm form, IListComponent component, int rowIndex) {
        TabItemManager tabItemManager = form.getTabItemManager();
        if (tabItemManager == null) {
            return;
        }

        String[] columnKeys = component.getColumnKeys();

        AOVGraph graph;
        List<String> dependencyKeys;
        graph = uiProcessMetaData.getVisibleTabItemGraph();
        // All column keys of the list are passed at once with the flag set to true. Unlike
        // valueChange, the set starts empty, so only the out sets of the returned dependency keys
        // are gathered.
        dependencyKeys = uiProcessMetaData.getValueChangeDependency(graph, true, columnKeys);
        Set<String> tabItemDependency = new HashSet<>();
        for (String componentKey : dependencyKeys) {
            tabItemDependency.addAll(graph.getOutSet(componentKey));
        }

        for (String tabItemKey : tabItemDependency) {
            TabItemManager.TabItemModel tabItemModel = tabItemManager.getModel(tabItemKey);
            if (tabItemModel != null) {
                LogUtils.i(TAG, String.format("TabItem配置对象%s的可见性计算", tabItemModel.getMeta().getKey()));
                queue.push(CalTabItemVisibleTask.newInstance(queue, form, tabItemModel));
            }
        }
    }

    /**
     * <h2>ListView删除一行</h2>
     * 构造时机：当ListView删除一行时
     */
    @Override
    public void deleteRow(IChainTaskQueue queue, IForm form, IListComponent component) {
        TabItemManager tabItemManager = form.getTabItemManager();
        if (tabItemManager == null) {
            return;
        }

        String[] columnKeys = component.getColumnKeys();

        AOVGraph graph;
        List<String> dependencyKeys;
        graph = uiProcessMetaData.getVisibleTabItemGraph();
        dependencyKeys = uiProcessMetaData.getValueChangeDependency(graph, true, columnKeys);
        Set<String> tabItemDependency = new HashSet<>();
        for (String componentKey : dependencyKeys) {
            tabItemDependency.addAll(graph.getOutSet(componentKey));
        }

        for (String tabItemKey : tabItemDependency) {
            TabItemManager.TabItemModel tabItemModel = tabItemManager.getModel(tabItemKey);
            if (tabItemModel != null) {
                LogUtils.i(TAG, String.format("TabItem配置对象%s的可见性计算", tabItemModel.getMeta().getKey()));
                queue.push(CalTabItemVisibleTask.newInstance(queue, form, tabItemModel));
            }
        }
    }
}
