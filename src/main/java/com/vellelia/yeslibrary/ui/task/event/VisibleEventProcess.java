/*
 * Schedules visibility recalculation for form components by pushing tasks onto a chain queue. A
 * full-form pass covers every metadata entry. A value change or a row insert or delete finds the
 * affected keys in the visible AOVGraph by combining out-sets with the keys from
 * getValueChangeDependency. A key whose metadata has a parent is a grid cell: it is computed
 * either for one row through idLookup.find(key, row), or across rows through
 * CalComponentEventWithRowTask with a builder that makes one CalComponentVisibleTask per
 * component; other keys are header components taken from getHeadComponent. The UIProcessMetaData
 * is read once, in the constructor.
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VisibleEventProcess implements IFormEvent {
    /**
     * Shared by all three event methods; it supplies the visible graph, the dependency lists and
     * the no-dependency set.
     */
    final UIProcessMetaData uiProcessMetaData;

    public VisibleEventProcess(IForm form) {
        this.uiProcessMetaData = form.getUIProcessMetaData();
    }

    @Override
    public void calForm(IChainTaskQueue queue, IForm form) {
        IDLookup idLookup = form.getIDLookup();
        // Every metadata entry gets exactly one task; grid cells get the across-rows task rather
        // than one for a single row.
        for (ComponentMetaData data : idLookup.metaDataIterable()) {
            ComponentMetaData parent = data.getParentMetaData();
            if (parent != null) { // 表格单元格
                IComponent listComp = idLookup.find(parent.getKey(), null);
                // The cast only feeds the log message and requires the parent key to resolve to an
                // IListComponent.
                LogUtils.i(TAG, String.format("表格%s,单元格%s的可见性计算", ((IListComponent) listComp).getKey(), data.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, idLookup, data, new CalVisibleTaskBuilder(queue, form).invoke()));
            } else {
                LogUtils.i(TAG, String.format("控件%s可见性", data.getKey()));
                queue.push(CalComponentVisibleTask.newInstance(queue, form, idLookup.getHeadComponent(data.getKey())));
            }
        }
    }

    public static final String TAG = "VisibleEventProcess";

    @Override
    public void valueChange(IChainTaskQueue queue, IForm form, IComponent component) {
        /* 首先找出工具依赖于此控件的key */
        AOVGraph graph = uiProcessMetaData.getVisibleGraph();
        // Called here with false and one key, where appendRow and deleteRow pass true and the
        // list's column keys.
        List<String> valueChangeDependency = uiProcessMetaData.getValueChangeDependency(graph, false, component.getKey());

        /* 添加属性和值均会造成可见性改变的key */
        Set<String> outSet = graph.getOutSet(component.getKey());
        for (String item : valueChangeDependency) {
            outSet.addAll(graph.getOutSet(item));
        }

        IDLookup idLookup = form.getIDLookup();
        Integer rowIndex = component.getRowIndex();
        ComponentMetaData currentData = component.getComponentMetaData();
        ComponentMetaData currentParent = currentData.getParentMetaData();
        boolean isFirst = true;
        for (String key : outSet) { // 循环计算每个控件的Visible
            // isFirst turns false only in the header path below, which this branch always leaves
            // by continue. So every key here takes the first case, and its task targets the cell
            // in the changed component's own row.
            if (currentParent != null) { // 表格
                if (isFirst) {
                    LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的可见性计算",
                            currentParent.getKey(), rowIndex, currentData.getKey()));
                    queue.push(CalComponentVisibleTask.newInstance(queue, form, idLookup.find(key, rowIndex)));
                    continue;
                }
                LogUtils.i(TAG, String.format("表格%s,单元格%s的可见性计算",
                        currentParent.getKey(), currentData.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, idLookup, currentData,
                        new CalVisibleTaskBuilder(queue, form).invoke()));
                continue;
            }
            /* 表头 */
            ComponentMetaData item = idLookup.getMetaData(key);
            ComponentMetaData parent = item.getParentMetaData();
            if (parent == null) {
                LogUtils.i(TAG, String.format("控件%s的可见性计算", currentData.getKey()));
                queue.push(CalComponentVisibleTask.newInstance(queue, form, idLookup.getHeadComponent(key)));
            } else {
                queue.push(CalComponentEventWithRowTask.newInstance(queue, idLookup, item,
                        new CalVisibleTaskBuilder(queue, form).invoke()));
            }
            isFirst = false;
        }
    }

    /**
     * Unlike valueChange, the out-set starts empty, so a column key's own out-set is added only if
     * getValueChangeDependency lists that key. Target cells met before the first header key are
     * computed in the new row at index; once a header key has been handled, later cells get the
     * across-rows task. Which keys come first follows the HashSet's iteration order.
     */
    @Override
    public void appendRow(IChainTaskQueue queue, IForm form, IListComponent listComponent, int index) {
        String[] columnKeys = listComponent.getColumnKeys();

        AOVGraph graph = uiProcessMetaData.getVisibleGraph();
        List<String> valueChangeDependency = uiProcessMetaData.getValueChangeDependency(graph, true, columnKeys);
        Set<String> outSet = new HashSet<>();
        for (String item : valueChangeDependency) {
            outSet.addAll(graph.getOutSet(item));
        }

        IDLookup idLookup = form.getIDLookup();
        boolean isFirst = true;
        for (String key : outSet) { // 循环计算每个控件的Visible
            ComponentMetaData item = idLookup.getMetaData(key);
            ComponentMetaData parent = item.getParentMetaData();
            if (parent != null) { // 表格单元格
                if (isFirst) {
                    LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的可见性计算",
                            parent.getKey(), index, item.getKey()));
                    queue.push(CalComponentVisibleTask.newInstance(queue, form, idLookup.find(key, index)));
                    continue;
                }
                LogUtils.i(TAG, String.format("表格%s,单元格%s的可见性计算",
                        parent.getKey(), item.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, idLookup, item,
                        new CalVisibleTaskBuilder(queue, form).invoke()));
                continue;
            }
            /* 表头 */
            LogUtils.i(TAG, String.format("控件%s的可见性计算", item.getKey()));
            queue.push(CalComponentVisibleTask.newInstance(queue, form, idLookup.getHeadComponent(key)));
            isFirst = false;
        }



        /* 是否必须要从新计算无依赖项的值 */
        for (String key : uiProcessMetaData.getNoDependencyVisibleSet()) {
            ComponentMetaData item = listComponent.getChildMetaData(key);
            if (item != null) {
                LogUtils.i(TAG, String.format("表格%s,第%s行,单元格%s的可见性计算", listComponent.getKey(), index, item.getKey()));
                queue.push(CalComponentVisibleTask.newInstance(queue, form, idLookup.find(key, index)));
            }
        }
    }

    /**
     * No row index is given, so target cells are skipped while isFirst is true, that is, until a
     * header key has been handled. Later cells get the across-rows task and header keys get their
     * own task.
     */
    @Override
    public void deleteRow(IChainTaskQueue queue, IForm form, IListComponent listComponent) {
        String[] columnKeys = listComponent.getColumnKeys();

        AOVGraph graph = uiProcessMetaData.getVisibleGraph();
        List<String> valueChangeDependency = uiProcessMetaData.getValueChangeDependency(graph, true, columnKeys);
        Set<String> outSet = new HashSet<>();
        for (String item : valueChangeDependency) {
            outSet.addAll(graph.getOutSet(item));
        }

        IDLookup idLookup = form.getIDLookup();
        boolean isFirst = true;
        for (String key : outSet) { // 循环计算每个控件的Visible
            ComponentMetaData item = idLookup.getMetaData(key);
            ComponentMetaData parent = item.getParentMetaData();
            if (parent != null) {
                if (isFirst) {
                    continue;
                }
                LogUtils.i(TAG, String.format("表格%s,单元格%s的可见性计算",
                        parent.getKey(), item.getKey()));
                queue.push(CalComponentEventWithRowTask.newInstance(queue, idLookup, item,
                        new CalVisibleTaskBuilder(queue, form).invoke()));
                continue;
            }
            /* 表头 */
            LogUtils.i(TAG, String.format("控件%s的可见性计算", item.getKey()));
            queue.push(CalComponentVisibleTask.newInstance(queue, form, idLookup.getHeadComponent(key)));
            isFirst = false;
        }
    }

    /**
     * Binds queue and form so that CalComponentEventWithRowTask can request a visible task for
     * each component it is handed; invoke creates a fresh anonymous builder on every call.
     */
    private class CalVisibleTaskBuilder {
        private final IChainTaskQueue queue;
        private final IForm f;

        public CalVisibleTaskBuilder(IChainTaskQueue queue, IForm f) {
            this.queue = queue;
            this.f = f;
        }

        public CalComponentEventWithRowTask.IComponentEventTaskBuilder invoke() {
            return new CalComponentEventWithRowTask.IComponentEventTaskBuilder() {
                @Override
                public ChainTask build(IComponent component) {
                    return CalComponentVisibleTask.newInstance(queue, f, component);
                }
            };
        }
    }
}
