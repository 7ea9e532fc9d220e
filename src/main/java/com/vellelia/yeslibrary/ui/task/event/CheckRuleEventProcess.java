/*
 * Queues check-rule tasks for a form on four events: a full form calculation, a component value
 * change, a row appended to a list component and a row deleted from one. Each handler picks, from
 * the UIProcessMetaData taken at construction, which component keys need their checks run. For
 * each key it pushes either a CalComponentCheckRuleTask for one component, meaning a head
 * component or a cell at a known row, or a CalComponentEventWithRowTask. That task is built from a
 * cell's metadata and gets its per-component check tasks from CheckRuleEventBuilder. Dependents
 * come from out-sets of the check graph, and metadata with a parent marks a cell of a list
 * component.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRule;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRuleCollection;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CheckRuleEventProcess implements IFormEvent {
    public static final String TAG = "CheckRuleEventProcess";

    /**
     * Handlers receive a form as a parameter, but their key sets, value graph and check graph
     * always come from this object, which was read from the constructor's form.
     */
    private final UIProcessMetaData uiProcessMetaData;

    public CheckRuleEventProcess(IForm form) {
        this.uiProcessMetaData = form.getUIProcessMetaData();
    }

    /**
     * Captures a queue and form so that CalComponentEventWithRowTask can create a
     * CalComponentCheckRuleTask for any component it passes to build. A new builder is made for
     * every row task pushed.
     */
    private class CheckRuleEventBuilder {

        IChainTaskQueue queue;
        IForm form;

        public CheckRuleEventBuilder(IChainTaskQueue queue, IForm form) {
            this.queue = queue;
            this.form = form;
        }

        public CalComponentEventWithRowTask.IComponentEventTaskBuilder invoke() {

            return new CalComponentEventWithRowTask.IComponentEventTaskBuilder() {
                @Override
                public ChainTask build(IComponent component) {
                    return CalComponentCheckRuleTask.newInstance(CheckRuleEventBuilder.this.queue, CheckRuleEventBuilder.this.form, component);
                }
            };
        }
    }

    @Override
    public void calForm(IChainTaskQueue queue, IForm form) {
        // The Default operation state skips every check rule of the form.
        if (form.getOperationState() == OperationState.Default) {
            return;
        }
        MetaUICheckRuleCollection uiCheckRuleCollection = form.getMetaForm().getUICheckRuleCollection();

        // Form-level rules are pushed in collection order. A form with no rule collection still
        // goes on to the component checks below.
        if (uiCheckRuleCollection != null) {
            for (MetaUICheckRule ruleItem : uiCheckRuleCollection) {
                queue.push(CalUICheckRuleTask.newInstance(queue, form, ruleItem));
            }
        }
        IDLookup idLookup = form.getIDLookup();

        // Keys are visited in the value graph's topological order, so a key is reached after those
        // it follows in that graph.
        for (String key : uiProcessMetaData.getValueGraph().getTopoSort()) {
            ComponentMetaData componentMetaData = idLookup.getMetaData(key);
            ComponentMetaData parentMetaData = componentMetaData.getParentMetaData();
            // A parent means the key is a cell of a list component, so the check is delegated to a
            // row task built from the cell's metadata. Otherwise the single head component for the
            // key is checked directly.
            if (parentMetaData != null) {
                LogUtils.i(TAG, String.format("表格%s,单元格%s的检查规则", parentMetaData.getKey(),componentMetaData.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, idLookup, componentMetaData, new CheckRuleEventBuilder(queue, form).invoke()));
            } else {
                queue.push(CalComponentCheckRuleTask.newInstance(queue, form, idLookup.getHeadComponent(key)));
            }
        }
        // Check-map entries are routed the same way. For cells, the log names the list component
        // found by the parent's key with a null row.
        for (ComponentMetaData componentMetaData : uiProcessMetaData.getCheckMap().values()) {
            ComponentMetaData parentMetaData = componentMetaData.getParentMetaData();
            if (parentMetaData != null) {

                LogUtils.i(TAG, String.format("表格%s,单元格%s的检查规则", ((IListComponent)idLookup.find(parentMetaData.getKey(),null)).getKey(), componentMetaData.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, idLookup, componentMetaData, new CheckRuleEventBuilder(queue, form).invoke()));
            } else {
                LogUtils.i(TAG, String.format("控件%s检查规则", componentMetaData.getKey()));

                queue.push(CalComponentCheckRuleTask.newInstance(queue, form, idLookup.getHeadComponent(componentMetaData.getKey())));
            }
        }
    }

    @Override
    public void valueChange(IChainTaskQueue queue, IForm form, IComponent component) {
        IDLookup idLookup = form.getIDLookup();
        Set<String> checkSelfSet = uiProcessMetaData.getCheckSelfSet();

        // A component in the check-self set has its own check re-run first. A cell is re-run
        // through a row task built from its metadata, and a head component is re-run directly.
        if (checkSelfSet.contains(component.getKey())) {

            ComponentMetaData componentMetaData = component.getComponentMetaData();
            ComponentMetaData parentMetaData = componentMetaData.getParentMetaData();
            if (parentMetaData != null) {
                LogUtils.i(TAG, String.format("表格%s,单元格%s的检查规则", ((IListComponent)idLookup.find(parentMetaData.getKey(),null)).getKey(), componentMetaData.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, idLookup, componentMetaData, new CheckRuleEventBuilder(queue, form).invoke()));
            } else {
                LogUtils.i(TAG, String.format("控件%s检查规则", componentMetaData.getKey()));
                queue.push(CalComponentCheckRuleTask.newInstance(queue, form, idLookup.getHeadComponent(componentMetaData.getKey())));
            }
        }

        Integer rowIndex = component.getRowIndex();

        AOVGraph checkGraph = uiProcessMetaData.getCheckGraph();

        // Keys related to the changed one in the check graph, found with the flag false, are
        // gathered. Their out-sets are then merged into the set returned for the changed key,
        // giving every component whose check must run after this change.
        List<String> relativeKeys = uiProcessMetaData.getValueChangeDependency(checkGraph, false, component.getKey());

        Set<String> outSet = checkGraph.getOutSet(component.getKey());

        for (String key : relativeKeys) {
            outSet.addAll(checkGraph.getOutSet(key));
        }

        ComponentMetaData componentMetaData = component.getComponentMetaData();
        ComponentMetaData parentMetaData = componentMetaData.getParentMetaData();
        boolean isLast=true;
        // For a changed cell, parentMetaData is fixed for the whole loop, and isLast is only
        // cleared in the head branch, so every dependent key is checked at rowIndex alone.
        // Example: a change in row 2 re-checks the components that find returns for each dependent
        // key at row 2.
        for (String key : outSet) {
            if (parentMetaData != null) {
                if (isLast) {
                    LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的检查规则", parentMetaData.getKey(),rowIndex, componentMetaData.getKey()));
                    queue.push(CalComponentCheckRuleTask.newInstance(queue, form, idLookup.find(key, rowIndex)));
                    continue;
                }
                LogUtils.i(TAG, String.format("表格%s,单元格%s的检查规则", parentMetaData.getKey(), componentMetaData.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, idLookup, componentMetaData, new CheckRuleEventBuilder(queue, form).invoke()));
            } else {
                // For a changed head component, each dependent key is routed by its own metadata.
                // Head keys get one check task, and cell keys get a row task built from that
                // cell's metadata instead of a single row.
                ComponentMetaData metaData = idLookup.getMetaData(key);
                ComponentMetaData metaData_parent = metaData.getParentMetaData();
                if (metaData_parent == null) {
                    LogUtils.i(TAG, String.format("控件%s的检查规则", componentMetaData.getKey()));
                    queue.push(CalComponentCheckRuleTask.newInstance(queue, form, idLookup.getHeadComponent(key)));
                } else {
                    LogUtils.i(TAG, String.format("表格%s,单元格%s的检查规则", metaData_parent.getKey(), key));
                    queue.push(CalComponentEventWithRowTask.newInstance(queue, idLookup, metaData, new CheckRuleEventBuilder(queue, form).invoke()));
                }
                isLast = false;
            }
        }
    }

    @Override
    public void appendRow(IChainTaskQueue queue, IForm form, IListComponent listComponent, int rowIndex) {
        IDLookup idLookup = form.getIDLookup();

        // Check-self keys for which this list returns no child metadata are skipped, so only this
        // list's own cells are re-checked on append.
        for (String key : uiProcessMetaData.getCheckSelfSet()) {
            ComponentMetaData componentMetaData = listComponent.getChildMetaData(key);
            if(componentMetaData==null)
                continue;
            ComponentMetaData parentMetaData = componentMetaData.getParentMetaData();
            if (parentMetaData != null) {
                LogUtils.i(TAG, String.format("表格%s,单元格%s的检查规则", listComponent.getKey(), componentMetaData.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, idLookup, componentMetaData, new CheckRuleEventBuilder(queue, form).invoke()));
            } else {
                LogUtils.i(TAG, String.format("控件%s检查规则", componentMetaData.getKey()));
                queue.push(CalComponentCheckRuleTask.newInstance(queue, form, idLookup.getHeadComponent(componentMetaData.getKey())));
            }

        }


        String[] columnKeys = listComponent.getColumnKeys();

        AOVGraph aovGraph = uiProcessMetaData.getCheckGraph();

        // Dependencies are collected for all of the list's column keys with the flag true. Their
        // out-sets are unioned into a new HashSet, so the loop below sees them in the set's
        // iteration order.
        List<String> relativeKeys = uiProcessMetaData.getValueChangeDependency(aovGraph, true, columnKeys);
        Set<String> outSet = new HashSet<>();
        for (String key : relativeKeys) {
            outSet.addAll(aovGraph.getOutSet(key));
        }
        // isLast starts true and is cleared by the first head key processed. Cell keys reached
        // before that are checked only at the new row, while cell keys reached after it get a row
        // task. Example: order cell a, head h, cell b checks a at rowIndex, checks h once and
        // gives b a row task.
        boolean isLast=true;
        for (String key : outSet) {
             ComponentMetaData metaData = idLookup.getMetaData(key);
            ComponentMetaData parentMetaData = metaData.getParentMetaData();
            if (parentMetaData != null) {
                if (isLast) {
                    LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的检查规则", parentMetaData.getKey(), rowIndex, metaData.getKey()));
                    queue.push(CalComponentCheckRuleTask.newInstance(queue, form, idLookup.find(key, rowIndex)));
                    continue;
                }
                LogUtils.i(TAG, String.format("表格%s,单元格%s的检查规则", parentMetaData.getKey(), metaData.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, idLookup, metaData, new CheckRuleEventBuilder(queue, form).invoke()));
            } else {
                LogUtils.i(TAG, String.format("控件%s的检查规则", metaData.getKey()));
                queue.push(CalComponentCheckRuleTask.newInstance(queue, form, idLookup.getHeadComponent(key)));
                isLast = false;
            }

        }

        // Cells with no dependency are checked at the new row only. Keys already re-run as
        // check-self keys are skipped, and so are keys that are not children of this list.
        for (String key : uiProcessMetaData.getNoDependencyCheckSet()) {
            if(uiProcessMetaData.getCheckSelfSet().contains(key))
                continue;
            ComponentMetaData metaData = listComponent.getChildMetaData(key);
            if(metaData==null)
                continue;
            LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的检查规则", listComponent.getKey(), rowIndex, metaData.getKey()));
            queue.push(CalComponentCheckRuleTask.newInstance(queue, form, idLookup.find(key, rowIndex)));
        }
    }

    @Override
    public void deleteRow(IChainTaskQueue queue, IForm form, IListComponent listComponent) {
        IDLookup idLookup = form.getIDLookup();

        // As on append, check-self cells of this list are re-run through row tasks built from
        // their metadata. This method receives no row index.
        for (String key : uiProcessMetaData.getCheckSelfSet()) {
            ComponentMetaData componentMetaData = listComponent.getChildMetaData(key);
            if(componentMetaData==null)
                continue;
            ComponentMetaData parentMetaData = componentMetaData.getParentMetaData();
            if (parentMetaData != null) {
                LogUtils.i(TAG, String.format("表格%s,单元格%s的检查规则", listComponent.getKey(), componentMetaData.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, idLookup, componentMetaData, new CheckRuleEventBuilder(queue, form).invoke()));
            } else {
                LogUtils.i(TAG, String.format("控件%s检查规则", componentMetaData.getKey()));

                queue.push(CalComponentCheckRuleTask.newInstance(queue, form, idLookup.getHeadComponent(componentMetaData.getKey())));
            }

        }

        String[] columnKeys = listComponent.getColumnKeys();

        AOVGraph aovGraph = uiProcessMetaData.getCheckGraph();

        // Out-sets of keys related to the list's columns are unioned into a new set in the same
        // way as on append.
        List<String> relativeKeys = uiProcessMetaData.getValueChangeDependency(aovGraph, true, columnKeys);
        Set<String> outSet = new HashSet<>();
        for (String key : relativeKeys) {
            outSet.addAll(aovGraph.getOutSet(key));
        }
        // Here head keys are checked directly and clear isLast. Cell keys met while isLast is
        // still true are skipped, and cell keys met after a head key get a row task. Example:
        // order cell a, head h, cell b pushes nothing for a, a head task for h and a row task for
        // b.
        boolean isLast=true;
        for (String key : outSet) {
            ComponentMetaData metaData = idLookup.getMetaData(key);
            ComponentMetaData metaData_parent = metaData.getParentMetaData();
            if (metaData_parent == null) {
                LogUtils.i(TAG, String.format("控件%s的检查规则", metaData.getKey()));
                queue.push(CalComponentCheckRuleTask.newInstance(queue, form, idLookup.getHeadComponent(key)));
                isLast = false;
            } else {
                if(isLast)
                    continue;
                LogUtils.i(TAG, String.format("表格%s,单元格%s的检查规则", metaData_parent.getKey(), metaData.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, idLookup, metaData, new CheckRuleEventBuilder(queue, form).invoke()));
            }

        }
    }
}
