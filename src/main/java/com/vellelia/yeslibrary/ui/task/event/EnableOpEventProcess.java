/*
 * Decides which operations need their enabled state recomputed, and queues one
 * CalOperationEnableTask per operation on the chain task queue. A whole-form calculation queues
 * every operation in the enable-operation map. Value changes and row edits instead walk the
 * enable-operation AOVGraph from the changed keys to the operation keys that depend on them. The
 * UIProcessMetaData is captured once in the constructor, while the form passed to each event
 * supplies the operation adapter that turns keys into models.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IOperationAdapter;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EnableOpEventProcess implements IFormEvent {

    public static final String TAG = "EnableOpEventPrecess";

    /**
     * Taken from the constructing form, so every event method reads its enable-operation map and
     * graph from here rather than from its form argument.
     */
    private final UIProcessMetaData uiProcessMetaData;

    public EnableOpEventProcess(IForm form) {
        uiProcessMetaData = form.getUIProcessMetaData();
    }

    @Override
    public void calForm(IChainTaskQueue chainTaskQueue, IForm form) {
        // Every entry is queued without any graph lookup, so an empty map queues nothing.
        Map<String, OperationModel> operationModels = uiProcessMetaData.getEnableOpMap();
        for (OperationModel operationModel : operationModels.values()) {
            LogUtils.i(TAG, String.format("操作配置对象%s的可用性计算", operationModel.getMeta().getKey()));
            chainTaskQueue.push(CalOperationEnableTask.newInstance(chainTaskQueue, form, operationModel));
        }
    }

    @Override
    public void valueChange(IChainTaskQueue chainTaskQueue, IForm form, IComponent component) {
        // Targets are the out-neighbours of the changed key plus those of every key the dependency
        // lookup returns. Gathering them in one set means an operation reachable from several keys
        // is queued only once.
        AOVGraph graph = uiProcessMetaData.getEnableOpGraph();
        List<String> keys = uiProcessMetaData.getValueChangeDependency(graph, false, component.getKey());
        Set<String> outSet = graph.getOutSet(component.getKey());
        for (String key : keys) {
            Set<String> currentOutSet = graph.getOutSet(key);
            outSet.addAll(currentOutSet);
        }
        IOperationAdapter operationAdapter = form.getOperationAdapter();
        for (String key : outSet) {
            // Graph keys that the adapter cannot resolve to an operation model are skipped, so
            // tasks are only built for real operations.
            OperationModel operationModel = operationAdapter.getModel(key);
            if (operationModel != null) {
                LogUtils.i(TAG, String.format("操作配置对象%s的可用性计算", operationModel.getMeta().getKey()));
                chainTaskQueue.push(CalOperationEnableTask.newInstance(chainTaskQueue, form, operationModel));
            }
        }
    }

    @Override
    public void appendRow(IChainTaskQueue chainTaskQueue, IForm form, IListComponent listComponent, int rowIndex) {
        // Row events pass every column key of the list with the true flag. Unlike valueChange,
        // they start from an empty set, so only the out-neighbours of the returned keys are
        // collected.
        String[] columnKeys = listComponent.getColumnKeys();
        AOVGraph valueChangeGraph = uiProcessMetaData.getEnableOpGraph();
        // 获取所有依赖的值改变的key
        List<String> dependedKeys = uiProcessMetaData.getValueChangeDependency(valueChangeGraph, true, columnKeys);
        Set<String> outSet = new HashSet<>();
        for (String dependedKey : dependedKeys) {
            Set<String> currentOutSet = valueChangeGraph.getOutSet(dependedKey);
            outSet.addAll(currentOutSet);
        }
        IOperationAdapter operationAdapter = form.getOperationAdapter();
        for (String key : outSet) {
            OperationModel operationModel = operationAdapter.getModel(key);
            if (operationModel != null) {
                LogUtils.i(TAG, String.format("操作配置对象%s的可用性计算", operationModel.getMeta().getKey()));
                chainTaskQueue.push(CalOperationEnableTask.newInstance(chainTaskQueue, form, operationModel));
            }
        }
    }

    @Override
    public void deleteRow(IChainTaskQueue chainTaskQueue, IForm form, IListComponent listComponent) {
        // Works like appendRow: the list's column keys feed the dependency lookup, their
        // out-neighbours are merged into a fresh set, and each resolvable operation is queued
        // once.
        String[] columnKeys = listComponent.getColumnKeys();
        AOVGraph graph = uiProcessMetaData.getEnableOpGraph();
        // 获取所有依赖的值改变的key
        List<String> dependedKeys = uiProcessMetaData.getValueChangeDependency(graph, true, columnKeys);
        Set<String> outSet = new HashSet<>();
        for (String dependedKey : dependedKeys) {
            Set<String> currentOutSet = graph.getOutSet(dependedKey);
            outSet.addAll(currentOutSet);
        }
        IOperationAdapter operationAdapter = form.getOperationAdapter();
        for (String key : outSet) {
            OperationModel operationModel = operationAdapter.getModel(key);
            if (operationModel != null) {
                LogUtils.i(TAG, String.format("操作配置对象%s的可用性计算", operationModel.getMeta().getKey()));
                chainTaskQueue.push(CalOperationEnableTask.newInstance(chainTaskQueue, form, operationModel));
            }
        }
    }

}
