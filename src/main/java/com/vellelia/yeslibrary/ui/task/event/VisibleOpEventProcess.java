/*
 * Schedules visibility recalculation for the form's operations by pushing one
 * CalOperationVisibleTask per OperationModel onto the chain queue. A full pass takes every model
 * in getVisibleOpMap. A value change or a row insert or delete finds the affected keys through the
 * operation visible AOVGraph and resolves each one with the form's IOperationAdapter. The
 * UIProcessMetaData is read once, in the constructor.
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
import java.util.Set;

public class VisibleOpEventProcess implements IFormEvent {
    private final UIProcessMetaData uiProcessMetaData;

    public VisibleOpEventProcess(IForm form) {
        this.uiProcessMetaData = form.getUIProcessMetaData();
    }

    public static final String TAG = "VisibleOpEventProcess";

    @Override
    public void calForm(IChainTaskQueue queue, IForm form) {
        // Each model in the map gets a task; no graph is consulted on this path.
        for (OperationModel model : uiProcessMetaData.getVisibleOpMap().values()) {
            LogUtils.i(TAG, String.format("操作配置对象%s的可见性计算", model.getMeta().getKey()));
            queue.push(CalOperationVisibleTask.newInstance(queue, form, model));
        }
    }

    @Override
    public void valueChange(IChainTaskQueue queue, IForm form, IComponent component) {
        AOVGraph graph = uiProcessMetaData.getVisibleOpGraph();
        List<String> valueChangeDependency = uiProcessMetaData.getValueChangeDependency(graph, false, component.getKey());
        /* 添加属性和值均会造成可见性改变的key */
        Set<String> outSet = graph.getOutSet(component.getKey());

        for (String item : valueChangeDependency) {
            outSet.addAll(graph.getOutSet(item));
        }

        IOperationAdapter operationAdapter = form.getOperationAdapter();
        for (String key : outSet) { // 循环计算每个控件的Visible
            OperationModel model = operationAdapter.getModel(key);
            // Keys in the out-set with no operation model are skipped, so only operations are
            // scheduled.
            if (model == null) {
                continue;
            }
            LogUtils.i(TAG, String.format("操作配置对象%s的可见性计算", model.getMeta().getKey()));
            queue.push(CalOperationVisibleTask.newInstance(queue, form, model));
        }
    }

    /**
     * The index is not used, so appendRow schedules the same tasks as deleteRow for the same list.
     */
    @Override
    public void appendRow(IChainTaskQueue queue, IForm form, IListComponent listComponent, int index) {
        String[] columnKeys = listComponent.getColumnKeys();

        AOVGraph graph = uiProcessMetaData.getVisibleOpGraph();
        List<String> valueChangeDependency = uiProcessMetaData.getValueChangeDependency(graph, true, columnKeys);
        // Unlike valueChange, the set starts empty, so a column key's own out-set counts only if
        // getValueChangeDependency lists that key.
        Set<String> outSet = new HashSet<>();
        for (String item : valueChangeDependency) {
            outSet.addAll(graph.getOutSet(item));
        }


        IOperationAdapter operationAdapter = form.getOperationAdapter();
        for (String key : outSet) { // 循环计算每个控件的Visible
            OperationModel model = operationAdapter.getModel(key);
            if (model == null) {
                continue;
            }
            LogUtils.i(TAG, String.format("操作配置对象%s的可见性计算", model.getMeta().getKey()));
            queue.push(CalOperationVisibleTask.newInstance(queue, form, model));
        }
    }

    @Override
    public void deleteRow(IChainTaskQueue queue, IForm form, IListComponent listComponent) {
        String[] columnKeys = listComponent.getColumnKeys();

        AOVGraph graph = uiProcessMetaData.getVisibleOpGraph();
        List<String> valueChangeDependency = uiProcessMetaData.getValueChangeDependency(graph, true, columnKeys);
        // The set holds each key once, so each matching operation gets one task even when several
        // columns lead to it.
        Set<String> outSet = new HashSet<>();
        for (String item : valueChangeDependency) {
            outSet.addAll(graph.getOutSet(item));
        }


        IOperationAdapter operationAdapter = form.getOperationAdapter();
        for (String key : outSet) { // 循环计算每个控件的Visible
            OperationModel model = operationAdapter.getModel(key);
            if (model == null) {
                continue;
            }
            LogUtils.i(TAG, String.format("操作配置对象%s的可见性计算", model.getMeta().getKey()));
            queue.push(CalOperationVisibleTask.newInstance(queue, form, model));
        }
    }
}
