/*
 * Queues recalculation of items for components whose items depend on a changed value, finding them
 * through the items-dependency AOVGraph. Each dependent gets a task by where it lives. A
 * head-level dependent gets a CalComponentItemsDependencyTask directly, and a dependent in the
 * affected row gets one on the component at that row. Otherwise the column goes through
 * CalComponentEventWithRowTask, whose CalBuilder creates the task per component. These tasks carry
 * only the target component and no source key, and a whole-form calculation queues nothing.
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

class ItemsDependencyProcess implements IFormEvent {

    public static final String TAG = "ItemsDependencyProcess";

    /**
     * Captured once from the constructing form; every event method reads the items-dependency
     * graph from here.
     */
    private final UIProcessMetaData uiProcessMetaData;

    ItemsDependencyProcess(IForm form) {
        uiProcessMetaData = form.getUIProcessMetaData();
    }

    @Override
    public void valueChange(IChainTaskQueue chainTaskQueue, IForm form, IComponent component) {
        IDLookup idLookup = form.getIDLookup();
        // 获取改变值的控件在表格中的行号
        Integer rowIndex = component.getRowIndex();
        AOVGraph graph = uiProcessMetaData.getItemsDependencyGraph();
        // 获取所有依赖改变的值的控件的key
        List<String> dependedKeys = uiProcessMetaData.getValueChangeDependency(graph, false, component.getKey());
        // Starts true, so table dependents are first aimed at the single affected row. It is
        // cleared only once a dependent has gone through the head-level branch, which makes the
        // outcome depend on key order.
        boolean useRowIndex = true;
        ComponentMetaData componentMetaData;
        for (String dependedKey : dependedKeys) {
            // Reset to the changed component's metadata on each pass. The branch below therefore
            // follows where the changed component sits, not where the dependent sits.
            componentMetaData = component.getComponentMetaData();
            ComponentMetaData parentMetaData = componentMetaData.getParentMetaData();
            if (parentMetaData != null) {
                if (useRowIndex) {
                    LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的依赖值计算", parentMetaData.getKey(), rowIndex, componentMetaData.getKey()));
                    // The change happened in a table row, so the dependent's component is looked
                    // up at that same rowIndex and recalculated there alone.
                    chainTaskQueue.push(CalComponentItemsDependencyTask.newInstance(chainTaskQueue, idLookup.find(dependedKey, rowIndex)));
                } else {
                    LogUtils.i(TAG, String.format("表格%s,单元格%s的依赖值计算", parentMetaData.getKey(), componentMetaData.getKey()));
                    chainTaskQueue.push(CalComponentEventWithRowTask.newInstance(chainTaskQueue, idLookup, componentMetaData, new CalBuilder(chainTaskQueue).invoke()));
                }
            } else {
                // The changed component is head-level, so the dependent's own parent decides the
                // task. No parent means a head component fetched by key; otherwise the whole
                // dependent column goes through CalComponentEventWithRowTask.
                ComponentMetaData metaData = idLookup.getMetaData(dependedKey);
                ComponentMetaData dependedParentMetaData = metaData.getParentMetaData();
                if (dependedParentMetaData == null) {
                    LogUtils.i(TAG, String.format("控件%s的依赖值计算", componentMetaData.getKey()));
                    chainTaskQueue.push(CalComponentItemsDependencyTask.newInstance(chainTaskQueue, idLookup.getHeadComponent(dependedKey)));
                } else {
                    LogUtils.i(TAG, String.format("表格%s,单元格%s的依赖值计算", dependedParentMetaData.getKey(), dependedKey));
                    chainTaskQueue.push(CalComponentEventWithRowTask.newInstance(chainTaskQueue, idLookup, metaData, new CalBuilder(chainTaskQueue).invoke()));
                }
                useRowIndex = false;
            }
        }
    }

    /**
     * A whole-form calculation queues no items tasks.
     */
    @Override
    public void calForm(IChainTaskQueue chainTaskQueue, IForm form) {
    }

    @Override
    public void appendRow(IChainTaskQueue chainTaskQueue, IForm form, IListComponent listComponent, int rowIndex) {
        String[] changedKeys = listComponent.getColumnKeys();
        IDLookup idLookup = form.getIDLookup();
        AOVGraph graph = uiProcessMetaData.getItemsDependencyGraph();
        // Row events feed every column key of the list with the true flag. The branch then follows
        // each dependent's own parent rather than the list that changed.
        List<String> dependedKeys = uiProcessMetaData.getValueChangeDependency(graph, true, changedKeys);
        boolean useRowIndex = true;
        for (String dependedKey : dependedKeys) {
            ComponentMetaData componentMetaData = idLookup.getMetaData(dependedKey);
            ComponentMetaData parentMetaData = componentMetaData.getParentMetaData();
            if (parentMetaData != null) {
                // For keys [colA, headB, colC], colA is recalculated only at rowIndex. headB gets
                // a head task and clears the flag, so colC goes through
                // CalComponentEventWithRowTask.
                if (useRowIndex) {
                    LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的依赖值计算", parentMetaData.getKey(), rowIndex, componentMetaData.getKey()));
                    chainTaskQueue.push(CalComponentItemsDependencyTask.newInstance(chainTaskQueue, idLookup.find(dependedKey, rowIndex)));
                } else {
                    LogUtils.i(TAG, String.format("表格%s,单元格%s的依赖值计算", parentMetaData.getKey(), componentMetaData.getKey()));
                    chainTaskQueue.push(CalComponentEventWithRowTask.newInstance(chainTaskQueue, idLookup, componentMetaData, new CalBuilder(chainTaskQueue).invoke()));
                }
            } else {
                LogUtils.i(TAG, String.format("控件%s的依赖值计算", componentMetaData.getKey()));
                chainTaskQueue.push(CalComponentItemsDependencyTask.newInstance(chainTaskQueue, idLookup.getHeadComponent(dependedKey)));
                useRowIndex = false;
            }
        }

    }

    @Override
    public void deleteRow(IChainTaskQueue chainTaskQueue, IForm form, IListComponent listComponent) {
        String[] changedKeys = listComponent.getColumnKeys();
        IDLookup idLookup = form.getIDLookup();
        AOVGraph graph = uiProcessMetaData.getItemsDependencyGraph();
        List<String> dependedKeys = uiProcessMetaData.getValueChangeDependency(graph, true, changedKeys);
        boolean useRowIndex = true;
        for (String dependedKey : dependedKeys) {
            ComponentMetaData componentMetaData = idLookup.getMetaData(dependedKey);
            ComponentMetaData parentMetaData = componentMetaData.getParentMetaData();
            if (parentMetaData != null) {
                // Table dependents met before any head-level one are skipped, since the deleted
                // row has nothing to recompute. With [colA, headB, colC], only headB and then colC
                // get tasks.
                if (useRowIndex) {
                    continue;
                }
                LogUtils.i(TAG, String.format("表格%s,单元格%s的依赖值计算", parentMetaData.getKey(), componentMetaData.getKey()));
                chainTaskQueue.push(CalComponentEventWithRowTask.newInstance(chainTaskQueue, idLookup, componentMetaData, new CalBuilder(chainTaskQueue).invoke()));
            } else {
                LogUtils.i(TAG, String.format("控件%s的依赖值计算", componentMetaData.getKey()));
                chainTaskQueue.push(CalComponentItemsDependencyTask.newInstance(chainTaskQueue, idLookup.getHeadComponent(dependedKey)));
                useRowIndex = false;
            }
        }
    }


    /**
     * Wraps the queue into an IComponentEventTaskBuilder, so that CalComponentEventWithRowTask can
     * build one CalComponentItemsDependencyTask for each component it passes in. Each invoke
     * returns a new builder.
     */
    private class CalBuilder {
        private final IChainTaskQueue chainTaskQueue;

        private CalBuilder(IChainTaskQueue chainTaskQueue) {
            this.chainTaskQueue = chainTaskQueue;
        }

        public CalComponentEventWithRowTask.IComponentEventTaskBuilder invoke() {
            return new CalComponentEventWithRowTask.IComponentEventTaskBuilder() {
                @Override
                public ChainTask build(IComponent component) {
                    return CalComponentItemsDependencyTask.newInstance(chainTaskQueue, component);
                }
            };
        }
    }
}
