/*
 * Queues recalculation of dictionary filters for components whose filter depends on a changed
 * value, finding them through the filter-dependency AOVGraph. Where each dependent lives decides
 * its task. A head-level component gets a CalDictFilterDependencyTask directly, and a cell in the
 * affected row gets one on the component found at that row. Otherwise the dependent column goes
 * through CalComponentEventWithRowTask, whose CalBuilder creates the filter task for each
 * component it is given. The useRowIndex flag makes the result depend on the order of the returned
 * keys, and a whole-form calculation queues nothing.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

import java.util.List;

class FilterDependencyProcess implements IFormEvent {

    public static final String TAG = "ItemsDependencyProcess";

    /**
     * Read once from the constructing form; all three event methods take the filter-dependency
     * graph from it.
     */
    private final UIProcessMetaData uiProcessMetaData;

    FilterDependencyProcess(IForm form) {
        uiProcessMetaData = form.getUIProcessMetaData();
    }

    @Override
    public void valueChange(IChainTaskQueue chainTaskQueue, IForm form, IComponent component) {
        IDLookup idLookup = form.getIDLookup();
        // 获取改变值的控件在表格中的行号
        Integer rowIndex = component.getRowIndex();
        ComponentMetaData componentMetaData = component.getComponentMetaData();
        ComponentMetaData parentMetaData = componentMetaData.getParentMetaData();
        AOVGraph graph = uiProcessMetaData.getFilterDependencyGraph();
        // 获取所有依赖改变的值的控件的key
        List<String> dependedKeys = uiProcessMetaData.getValueChangeDependency(graph, false, component.getKey());
        // Starts true, so table dependents are first aimed at a single row. It turns false only
        // after a dependent has been handled by the head-level branch.
        boolean useRowIndex = true;
        for (String dependedKey : dependedKeys) {
            // In valueChange the branch follows the changed component, not the dependent: a parent
            // means the change happened in a table row, and rowIndex then picks the dependent's
            // component in that same row.
            if (parentMetaData != null) {
                if (useRowIndex) {
                    LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的依赖值计算", parentMetaData.getKey(), rowIndex, componentMetaData.getKey()));
                    // The target is the dependent found at the changed row, and the key handed to
                    // the task is the key of the component whose value changed.
                    chainTaskQueue.push(CalDictFilterDependencyTask.newInstance(chainTaskQueue, idLookup.find(dependedKey, rowIndex), componentMetaData.getKey()));
                } else {
                    LogUtils.i(TAG, String.format("表格%s,单元格%s的依赖值计算", parentMetaData.getKey(), componentMetaData.getKey()));
                    chainTaskQueue.push(CalComponentEventWithRowTask.newInstance(chainTaskQueue, idLookup, componentMetaData, new CalBuilder(chainTaskQueue, componentMetaData.getKey()).invoke()));
                }
            } else {
                // Here the dependent's own metadata chooses the task. No parent means a head
                // component fetched by key; otherwise the dependent's column is handed to
                // CalComponentEventWithRowTask.
                ComponentMetaData metaData = idLookup.getMetaData(dependedKey);
                ComponentMetaData dependedParentMetaData = metaData.getParentMetaData();
                if (dependedParentMetaData == null) {
                    LogUtils.i(TAG, String.format("控件%s的依赖值计算", componentMetaData.getKey()));
                    chainTaskQueue.push(CalDictFilterDependencyTask.newInstance(chainTaskQueue, idLookup.getHeadComponent(dependedKey), componentMetaData.getKey()));
                } else {
                    LogUtils.i(TAG, String.format("表格%s,单元格%s的依赖值计算", dependedParentMetaData.getKey(), dependedKey));
                    chainTaskQueue.push(CalComponentEventWithRowTask.newInstance(chainTaskQueue, idLookup, metaData, new CalBuilder(chainTaskQueue, componentMetaData.getKey()).invoke()));
                }
                useRowIndex = false;
            }
        }
    }

    /**
     * A whole-form calculation queues no filter tasks.
     */
    @Override
    public void calForm(IChainTaskQueue chainTaskQueue, IForm form) {
    }

    @Override
    public void appendRow(IChainTaskQueue chainTaskQueue, IForm form, IListComponent listComponent, int rowIndex) {
        String[] changedKeys = listComponent.getColumnKeys();
        IDLookup idLookup = form.getIDLookup();
        AOVGraph graph = uiProcessMetaData.getFilterDependencyGraph();
        // Row events feed every column key of the list with the true flag. Unlike valueChange, the
        // branch follows each dependent's own parent, and the key passed to the filter task is the
        // dependent's own key.
        List<String> dependedKeys = uiProcessMetaData.getValueChangeDependency(graph, true, changedKeys);
        boolean useRowIndex = true;
        for (String dependedKey : dependedKeys) {
            ComponentMetaData componentMetaData = idLookup.getMetaData(dependedKey);
            ComponentMetaData parentMetaData = componentMetaData.getParentMetaData();
            if (parentMetaData != null) {
                // Order matters. For keys [colA, headB, colC], colA gets a task on its cell at
                // rowIndex. headB gets a head task and clears the flag, so colC goes through
                // CalComponentEventWithRowTask rather than the single new row.
                if (useRowIndex) {
                    LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的依赖值计算", parentMetaData.getKey(), rowIndex, componentMetaData.getKey()));
                    chainTaskQueue.push(CalDictFilterDependencyTask.newInstance(chainTaskQueue, idLookup.find(dependedKey, rowIndex), componentMetaData.getKey()));
                } else {
                    LogUtils.i(TAG, String.format("表格%s,单元格%s的依赖值计算", parentMetaData.getKey(), componentMetaData.getKey()));
                    chainTaskQueue.push(CalComponentEventWithRowTask.newInstance(chainTaskQueue, idLookup, componentMetaData, new CalBuilder(chainTaskQueue, componentMetaData.getKey()).invoke()));
                }
            } else {
                LogUtils.i(TAG, String.format("控件%s的依赖值计算", componentMetaData.getKey()));
                chainTaskQueue.push(CalDictFilterDependencyTask.newInstance(chainTaskQueue, idLookup.getHeadComponent(dependedKey), componentMetaData.getKey()));
                useRowIndex = false;
            }
        }

    }

    @Override
    public void deleteRow(IChainTaskQueue chainTaskQueue, IForm form, IListComponent listComponent) {
        String[] changedKeys = listComponent.getColumnKeys();
        IDLookup idLookup = form.getIDLookup();
        AOVGraph graph = uiProcessMetaData.getFilterDependencyGraph();
        List<String> dependedKeys = uiProcessMetaData.getValueChangeDependency(graph, true, changedKeys);
        boolean useRowIndex = true;
        for (String dependedKey : dependedKeys) {
            ComponentMetaData componentMetaData = idLookup.getMetaData(dependedKey);
            ComponentMetaData parentMetaData = componentMetaData.getParentMetaData();
            if (parentMetaData != null) {
                // A deleted row has no cell to recompute, so table dependents met before any
                // head-level one are skipped. With keys [colA, headB, colC], colA is skipped,
                // headB gets a head task, and colC goes through CalComponentEventWithRowTask.
                if (useRowIndex) {
                    continue;
                }
                LogUtils.i(TAG, String.format("表格%s,单元格%s的依赖值计算", parentMetaData.getKey(), componentMetaData.getKey()));
                chainTaskQueue.push(CalComponentEventWithRowTask.newInstance(chainTaskQueue, idLookup, componentMetaData, new CalBuilder(chainTaskQueue, componentMetaData.getKey()).invoke()));
            } else {
                LogUtils.i(TAG, String.format("控件%s的依赖值计算", componentMetaData.getKey()));
                chainTaskQueue.push(CalDictFilterDependencyTask.newInstance(chainTaskQueue, idLookup.getHeadComponent(dependedKey), componentMetaData.getKey()));
                useRowIndex = false;
            }
        }
    }

    /**
     * Adapts a queue and a key into an IComponentEventTaskBuilder, so that
     * CalComponentEventWithRowTask can create one CalDictFilterDependencyTask per component, each
     * carrying the same key. Each invoke returns a new builder over the captured values.
     */
    private class CalBuilder {
        private final IChainTaskQueue chainTaskQueue;
        private final String dependedKey;

        private CalBuilder(IChainTaskQueue chainTaskQueue, String dependedKey) {
            this.chainTaskQueue = chainTaskQueue;
            this.dependedKey = dependedKey;
        }

        public CalComponentEventWithRowTask.IComponentEventTaskBuilder invoke() {
            return new CalComponentEventWithRowTask.IComponentEventTaskBuilder() {
                @Override
                public ChainTask build(IComponent component) {
                    return CalDictFilterDependencyTask.newInstance(chainTaskQueue, component, dependedKey);
                }
            };
        }
    }
}
