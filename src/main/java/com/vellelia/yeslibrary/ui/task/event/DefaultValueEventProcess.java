/*
 * Queues value-recalculation tasks on a chain task queue when the form is computed, when a
 * component value changes, or when a table row is appended or deleted. Each handler walks keys
 * from the shared UIProcessMetaData: the value graph's topological sort, its value-change
 * dependency lists, and the map of values with no dependencies. It resolves each key through the
 * form's IDLookup. A head component gets one CalComponentValueTask. A table cell gets a
 * CalComponentEventWithRowTask, with a builder that makes a CalComponentValueTask for each
 * component it is handed. The handlers only push tasks and compute no values themselves.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

import java.util.ArrayList;

public class DefaultValueEventProcess implements IFormEvent {

    public static final String TAG = "DefaultValueProcess";
    /**
     * Taken from the form given to the constructor, so the handlers read dependency data from it
     * and not from the form they are passed later.
     */
    private final UIProcessMetaData uiProcessMetaData;

    public DefaultValueEventProcess(IForm form) {
        uiProcessMetaData = form.getUIProcessMetaData();
    }

    // In operation states 0 and 2, data-bound components are not recalculated
    private boolean checkCalState(int state, ComponentMetaData meta) {
        switch (state) {
            case OperationState.Default:
            case OperationState.Edit:
                if (meta.isDataBinding()) {
                    return false;
                }
                break;
        }
        return true;
    }


    @Override
    public void calForm(IChainTaskQueue queue, IForm form) {
        IDLookup lookup = form.getIDLookup();

        int state = form.getOperationState();

        // Keys come in the value graph's topological-sort order, so formulas are pushed in
        // dependency order and not in declaration order.
        for (String key : uiProcessMetaData.getValueGraph().getTopoSort()) {
            ComponentMetaData meta = lookup.getMetaData(key);
            //计算表达式
            if (!checkCalState(state, meta))
                continue;
            // A parent marks the key as a table cell, so one row task is pushed from the cell's
            // metadata instead of one task per head component.
            ComponentMetaData parentMeta = meta.getParentMetaData();
            if (parentMeta != null) {
                LogUtils.i(TAG, String.format("表格%s,单元格%s的表达式计算", parentMeta.getKey(), meta.getKey()));

                queue.push(CalComponentEventWithRowTask.newInstance(queue, lookup, meta,
                        new CalValueBuilder(queue, form).invoke()));
            } else {

                queue.push(CalComponentValueTask.newInstance(queue, form, lookup.getHeadComponent(key)));
            }
        }

        //计算默认值
        for (ComponentMetaData meta : uiProcessMetaData.getNoDependencyValueMap().values()) {
            // Default values with no dependencies are pushed after every graph formula, under the
            // same state filter.
            if (!checkCalState(state, meta)) {
                continue;
            }

            ComponentMetaData parentMeta = meta.getParentMetaData();
            if (parentMeta != null) {
                LogUtils.i(TAG, String.format("表格%s,单元格%s的默认值计算", parentMeta.getKey(), meta.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, lookup, meta, new CalValueBuilder(queue, form).invoke()));
            } else {
                queue.push(CalComponentValueTask.newInstance(queue, form, lookup.getHeadComponent(meta.getKey())));
            }
        }
    }

    @Override
    public void valueChange(IChainTaskQueue queue, IForm form, IComponent component) {
        IDLookup lookup = form.getIDLookup();

        Integer rowIndex = component.getRowIndex();
        ComponentMetaData meta = component.getComponentMetaData();

        ComponentMetaData parentMeta = meta.getParentMetaData();

        // When the changed component is a cell, parentMeta belongs to the changed component and is
        // the same on every pass. Each dependent key is then recalculated only in the changed row,
        // through lookup.find(key, rowIndex).
        boolean first = true;
        //table or row formula
        for (String key : uiProcessMetaData.getValueChangeDependency(uiProcessMetaData.getValueGraph(), false, component.getKey())) {
            if (parentMeta != null) {
                if (first) {
                    LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的表达式计算", parentMeta.getKey(), rowIndex, meta.getKey()));

                    queue.push(CalComponentValueTask.newInstance(queue, form, lookup.find(key, rowIndex)));
                } else {
                    LogUtils.i(TAG, String.format("表格%s,单元格%s的表达式计算", parentMeta.getKey(), meta.getKey()));

                    queue.push(CalComponentEventWithRowTask.newInstance(queue, lookup, meta,
                            new CalValueBuilder(queue, form).invoke()));
                }
                continue;
            }

            // This point is reached only for a changed head component: a dependent head field gets
            // its own value task, and a dependent cell gets a row task built from its own
            // metadata.
            ComponentMetaData curMeta = lookup.getMetaData(key);
            ComponentMetaData curParentMeta = curMeta.getParentMetaData();
            if (curParentMeta == null) {
                LogUtils.i(TAG, String.format("控件%s的表达式计算", meta.getKey()));
                queue.push(CalComponentValueTask.newInstance(queue, form, lookup.getHeadComponent(key)));
            } else {
                LogUtils.i(TAG, String.format("表格%s,单元格%s的表达式计算", curParentMeta.getKey(), key));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, lookup, curMeta,
                        new CalValueBuilder(queue, form).invoke()));
            }

            first = false;
        }
    }

    @Override
    public void appendRow(IChainTaskQueue queue, IForm form, IListComponent listComponent, int rowIndex) {

        String[] columnKeys = listComponent.getColumnKeys();


        IDLookup lookup = form.getIDLookup();
        //row formula
        boolean first = true;
        // Collects the dependencies of all of this table's columns. Cell keys met before any head
        // key are computed only for the new row, and once a head key has been pushed, later cell
        // keys get a row task. Example: the order [A cell, H head, B cell] pushes A at rowIndex,
        // then H, then B as a row task.
        for (String key : uiProcessMetaData.getValueChangeDependency(uiProcessMetaData.getValueGraph(), true,columnKeys)) {
            ComponentMetaData meta = lookup.getMetaData(key);

            ComponentMetaData parentMeta = meta.getParentMetaData();
            if (parentMeta != null) {
                if (first) {
                    LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的表达式计算", parentMeta.getKey(), rowIndex, meta.getKey()));

                    queue.push(CalComponentValueTask.newInstance(queue, form, lookup.find(key, rowIndex)));
                } else {
                    LogUtils.i(TAG, String.format("表格%s,单元格%s的表达式计算", parentMeta.getKey(), meta.getKey()));

                    queue.push(CalComponentEventWithRowTask.newInstance(queue, lookup, meta,
                            new CalValueBuilder(queue, form).invoke()));
                }
                continue;
            }

            LogUtils.i(TAG, String.format("控件%s的表达式计算", meta.getKey()));
            queue.push(CalComponentValueTask.newInstance(queue, form, lookup.getHeadComponent(key)));
            first = false;
        }

        //计算默认值
        for (ComponentMetaData meta : uiProcessMetaData.getNoDependencyValueMap().values()) {
            // Only no-dependency defaults whose parent is this table are set, and only on the new
            // row. Head defaults and cells of other tables are skipped.
            ComponentMetaData parentMeta = meta.getParentMetaData();
            if (parentMeta == null) {
                continue;
            }
            if (parentMeta.getKey().equals(listComponent.getKey())) {
                LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的表达式计算", parentMeta.getKey(), rowIndex, meta.getKey()));
                queue.push(CalComponentValueTask.newInstance(queue, form, lookup.find(meta.getKey(), rowIndex)));
            }
        }
    }

    @Override
    public void deleteRow(IChainTaskQueue queue, IForm form, IListComponent listComponent) {
        String[] columnKeys = listComponent.getColumnKeys();

        IDLookup lookup = form.getIDLookup();
        //row formula
        boolean first = true;
        // Cell keys met before any head key are skipped, and after a head key has been pushed,
        // later cell keys get a row task. Example: [A cell, H head, B cell] pushes H, then B.
        // Unlike appendRow, there is no default-value pass here.
        for (String key : uiProcessMetaData.getValueChangeDependency(uiProcessMetaData.getValueGraph(), true,columnKeys)) {
            ComponentMetaData meta = lookup.getMetaData(key);

            ComponentMetaData parentMeta = meta.getParentMetaData();
            if (parentMeta != null) {
                if (first) {
                    continue;
                } else {
                    LogUtils.i(TAG, String.format("表格%s,单元格%s的表达式计算", parentMeta.getKey(), meta.getKey()));

                    queue.push(CalComponentEventWithRowTask.newInstance(queue, lookup, meta,
                            new CalValueBuilder(queue, form).invoke()));
                }
                continue;
            }

            LogUtils.i(TAG, String.format("控件%s的表达式计算", meta.getKey()));
            queue.push(CalComponentValueTask.newInstance(queue, form, lookup.getHeadComponent(key)));
            first = false;
        }
    }

    /**
     * Works like calForm but only for keys listed in popupMenuItems, with no operation-state
     * filter. It pushes onto the form's own chain queue instead of a queue passed in by the
     * caller.
     */
    void calFormByItems(IForm form, ArrayList<String> popupMenuItems) {
        IChainTaskQueue queue = form.getChainQueue();
        IDLookup lookup = form.getIDLookup();

        for (String key : uiProcessMetaData.getValueGraph().getTopoSort()) {
            if (!popupMenuItems.contains(key))
                continue;

            ComponentMetaData meta = lookup.getMetaData(key);
            //计算表达式
            ComponentMetaData parentMeta = meta.getParentMetaData();
            if (parentMeta != null) {
                LogUtils.i(TAG, String.format("表格%s,单元格%s的表达式计算", parentMeta.getKey(), meta.getKey()));

                queue.push(CalComponentEventWithRowTask.newInstance(queue, lookup, meta,
                        new CalValueBuilder(queue, form).invoke()));
            } else {

                queue.push(CalComponentValueTask.newInstance(queue, form, lookup.getHeadComponent(key)));
            }
        }

        //计算默认值
        for (ComponentMetaData meta : uiProcessMetaData.getNoDependencyValueMap().values()) {
            if (!popupMenuItems.contains(meta.getMeta().getKey())) {
                continue;
            }

            ComponentMetaData parentMeta = meta.getParentMetaData();
            if (parentMeta != null) {
                LogUtils.i(TAG, String.format("表格%s,单元格%s的默认值计算", parentMeta.getKey(), meta.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, lookup, meta, new CalValueBuilder(queue, form).invoke()));
            } else {
                queue.push(CalComponentValueTask.newInstance(queue, form, lookup.getHeadComponent(meta.getKey())));
            }
        }
    }

    /**
     * Captures the queue and form so that CalComponentEventWithRowTask can build a value task for
     * any component it is given.
     */
    private class CalValueBuilder {
        private final IChainTaskQueue chainTaskQueue;
        private final IForm form;

        public CalValueBuilder(IChainTaskQueue chainTaskQueue, IForm form) {
            this.chainTaskQueue = chainTaskQueue;
            this.form = form;
        }

        /**
         * A new builder is made for each push, and it holds nothing beyond the captured queue and
         * form.
         */
        public CalComponentEventWithRowTask.IComponentEventTaskBuilder invoke() {
            return new CalComponentEventWithRowTask.IComponentEventTaskBuilder() {
                @Override
                public ChainTask build(IComponent component) {
                    return CalComponentValueTask.newInstance(chainTaskQueue, form, component);
                }
            };
        }
    }
}
