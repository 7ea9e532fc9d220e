/*
 * Queues enable-state recalculation tasks on a chain task queue for the same four form events as
 * the value handler, driven by the enable graph in UIProcessMetaData. After a value change or a
 * row change, it gathers the enable-graph out sets of the affected keys into one set. A head
 * component in that set gets a CalComponentEnableTask, and a cell gets a
 * CalComponentEventWithRowTask fed by CalEnableTaskBuilder. calForm ignores the graph and covers
 * every metadata entry the IDLookup yields.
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

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EnableEventProcess implements IFormEvent {

    public static final String TAG = "EnableEventProcess";
    /**
     * Taken from the constructing form, and every handler reads the enable graph from it.
     */
    private final UIProcessMetaData uiProcessMetaData;

    public EnableEventProcess(IForm form) {
        uiProcessMetaData = form.getUIProcessMetaData();
    }

    @Override
    public void calForm(IChainTaskQueue queue, IForm form) {
        IDLookup lookup = form.getIDLookup();

        // Every metadata entry is covered with no operation-state filter. The IListComponent cast
        // is used only to get the table key for the log.
        for (ComponentMetaData meta : lookup.metaDataIterable()) {

            ComponentMetaData parentMeta = meta.getParentMetaData();
            if (parentMeta != null) {
                IListComponent listComponent = (IListComponent) lookup.find(parentMeta.getKey(), null);

                LogUtils.i(TAG, String.format("表格%s,单元格%s的可用性计算", listComponent.getKey(), meta.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, lookup, meta,
                        new CalEnableTaskBuilder(queue, form).invoke()));
            } else {
                LogUtils.i(TAG, String.format("控件%s可用性", meta.getKey()));
                queue.push(CalComponentEnableTask.newInstance(queue, form, lookup.getHeadComponent(meta.getKey())));
            }
        }
    }

    @Override
    public void valueChange(IChainTaskQueue queue, IForm form, IComponent component) {
        AOVGraph graph = uiProcessMetaData.getEnableGraph();
        // calSet joins the changed key's own out set with the out set of each key in vcList, and
        // duplicates collapse in the set. Example: if vcList is [A] and the edges are X→A and A→B,
        // a change to X gives calSet {A, B}.
        List<String> vcList = uiProcessMetaData.getValueChangeDependency(graph, false,component.getKey());
        Set<String> calSet = graph.getOutSet(component.getKey());
        for (String key : vcList) {
            Collection<String> outCol = graph.getOutSet(key);
            calSet.addAll(outCol);
        }

        IDLookup lookup = form.getIDLookup();

        Integer rowIndex = component.getRowIndex();
        ComponentMetaData meta = component.getComponentMetaData();

        ComponentMetaData parentMeta = meta.getParentMetaData();

        // When the changed component is a cell, parentMeta stays set on every pass, so each key in
        // calSet is computed only in the changed row. When a head component changed, each key gets
        // a head enable task or a row task from its own metadata.
        boolean first = true;
        //table or row formula
        for (String key : calSet) {
            if (parentMeta != null) {
                if (first) {
                    LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的可用性计算", parentMeta.getKey(), rowIndex, meta.getKey()));

                    queue.push(CalComponentEnableTask.newInstance(queue, form, lookup.find(key, rowIndex)));
                } else {
                    LogUtils.i(TAG, String.format("表格%s,单元格%s的可用性计算", parentMeta.getKey(), meta.getKey()));

                    queue.push(CalComponentEventWithRowTask.newInstance(queue, lookup, meta,
                            new CalEnableTaskBuilder(queue, form).invoke()));
                }
                continue;
            }

            ComponentMetaData curMeta = lookup.getMetaData(key);
            ComponentMetaData curParentMeta = curMeta.getParentMetaData();
            if (curParentMeta == null) {
                LogUtils.i(TAG, String.format("控件%s的可用性计算", meta.getKey()));
                queue.push(CalComponentEnableTask.newInstance(queue, form, lookup.getHeadComponent(key)));
            } else {
                LogUtils.i(TAG, String.format("表格%s,单元格%s的可用性计算", curParentMeta.getKey(), key));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, lookup, curMeta,
                        new CalEnableTaskBuilder(queue, form).invoke()));
            }

            first = false;
        }
    }

    @Override
    public void appendRow(IChainTaskQueue queue, IForm form, IListComponent listComponent, int rowIndex) {
        String[] columnKeys = listComponent.getColumnKeys();

        AOVGraph graph = uiProcessMetaData.getEnableGraph();
        List<String> vcList = uiProcessMetaData.getValueChangeDependency(graph,true, columnKeys);
        // Unlike valueChange, this set starts empty and takes only the out sets of the dependency
        // keys, not those of the columns themselves.
        Set<String> calSet = new HashSet<>();
        for (String key : vcList) {
            Collection<String> outCol = graph.getOutSet(key);
            calSet.addAll(outCol);
        }

        IDLookup lookup = form.getIDLookup();
        //row formula
        boolean first = true;
        // Cell keys met before any head key are computed for the new row only, and after the first
        // head key they get a row task. Because calSet is a HashSet, its iteration order decides
        // which keys come before that head key.
        for (String key : calSet) {
            ComponentMetaData meta = lookup.getMetaData(key);

            ComponentMetaData parentMeta = meta.getParentMetaData();
            if (parentMeta != null) {
                if (first) {
                    LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的可用性计算", parentMeta.getKey(), rowIndex, meta.getKey()));

                    queue.push(CalComponentEnableTask.newInstance(queue, form, lookup.find(key, rowIndex)));
                } else {
                    LogUtils.i(TAG, String.format("表格%s,单元格%s的可用性计算", parentMeta.getKey(), meta.getKey()));

                    queue.push(CalComponentEventWithRowTask.newInstance(queue, lookup, meta,
                            new CalEnableTaskBuilder(queue, form).invoke()));
                }
                continue;
            }

            LogUtils.i(TAG, String.format("控件%s的可用性计算", meta.getKey()));
            queue.push(CalComponentEnableTask.newInstance(queue, form, lookup.getHeadComponent(key)));
            first = false;
        }

        //无依赖的可用性计算
        for (String key : uiProcessMetaData.getNoDependencyEnableSet()) {

            // Keys in the no-dependency enable set are kept only if they are columns of this
            // table, and each one kept is computed only for the new row.
            ComponentMetaData cellMeta = listComponent.getChildMetaData(key);
            if(cellMeta==null){
                continue;
            }

            LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的可用性计算", listComponent.getKey(), rowIndex, cellMeta.getKey()));
            queue.push(CalComponentEnableTask.newInstance(queue, form, lookup.find(key, rowIndex)));
        }
    }

    @Override
    public void deleteRow(IChainTaskQueue queue, IForm form, IListComponent listComponent) {
        String[] columnKeys = listComponent.getColumnKeys();

        AOVGraph graph = uiProcessMetaData.getEnableGraph();
        List<String> vcList = uiProcessMetaData.getValueChangeDependency(graph,true, columnKeys);
        Set<String> calSet = new HashSet<>();
        for (String key : vcList) {
            Collection<String> outCol = graph.getOutSet(key);
            calSet.addAll(outCol);
        }

        IDLookup lookup = form.getIDLookup();
        //row formula
        boolean first = true;
        // Cell keys met before any head key are skipped, and later ones get a row task. Unlike
        // appendRow, there is no no-dependency pass.
        for (String key : calSet) {
            ComponentMetaData meta = lookup.getMetaData(key);

            ComponentMetaData parentMeta = meta.getParentMetaData();
            if (parentMeta != null) {
                if (first) {
                    continue;
                } else {
                    LogUtils.i(TAG, String.format("表格%s,单元格%s的可用性计算", parentMeta.getKey(), meta.getKey()));

                    queue.push(CalComponentEventWithRowTask.newInstance(queue, lookup, meta,
                            new CalEnableTaskBuilder(queue, form).invoke()));
                }
                continue;
            }

            LogUtils.i(TAG, String.format("控件%s的可用性计算", meta.getKey()));
            queue.push(CalComponentEnableTask.newInstance(queue, form, lookup.getHeadComponent(key)));
            first = false;
        }
    }

    /**
     * Captures the queue and form so that CalComponentEventWithRowTask can build an enable task
     * for any component it is given. A new instance is made for each push.
     */
    private class CalEnableTaskBuilder {
        private final IChainTaskQueue queue;
        private final IForm form;

        public CalEnableTaskBuilder(IChainTaskQueue chainTaskQueue, IForm form) {
            this.queue = chainTaskQueue;
            this.form = form;
        }

        public CalComponentEventWithRowTask.IComponentEventTaskBuilder invoke() {
            return new CalComponentEventWithRowTask.IComponentEventTaskBuilder() {
                @Override
                public ChainTask build(IComponent component) {
                    return CalComponentEnableTask.newInstance(queue, form, component);
                }
            };
        }
    }
}
