/*
 * Builds, for one form, the dependency graphs that tell which components must be recomputed when
 * another component changes. It covers default-value formulas, check rules, enable and visible
 * formulas, select-item and dictionary-filter dependencies, tab item visibility, and the enable
 * and visible formulas of operations. init fills every component and tab item graph from the
 * lookup and rejects the form when certain graphs contain a cycle. registerOperations rebuilds the
 * operation graphs separately and may be called again. Formulas without dependencies are also kept
 * in separate sets and maps, and getValueChangeDependency and getDependency turn changed keys into
 * ordered lists of dependent keys.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.commondef.IMetaOperation;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRule;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRuleCollection;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaSelectItem;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDataBinding;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabItem;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilter;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilterCollection;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.Form;
import com.vellelia.yeslibrary.ui.form.internal.TabItemManager;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public final class UIProcessMetaData {

    /**
     * Nodes are component keys added through UIProcessUtil.addKey2Formula;
     * getValueChangeDependency follows out-edges from changed keys to reach the keys affected by
     * them.
     */
    private final AOVGraph valueGraph = new AOVGraph();
    /**
     * Components whose default formula has no dependencies, or which have only a plain default
     * value, keyed by component key.
     */
    private final HashMap<String, ComponentMetaData> noDependencyValueMap = new HashMap<>();

    private final AOVGraph checkGraph = new AOVGraph();
    private final HashSet<String> noDependencyCheckSet = new HashSet<>();
    private final HashMap<String, ComponentMetaData> checkMap = new HashMap<>();
    /**
     * Keys whose check rule refers to the component itself, as collected by
     * addFormulaDependencySelf.
     */
    private final HashSet<String> checkSelfSet = new HashSet<>();

    private final AOVGraph visibleGraph = new AOVGraph();
    private final HashSet<String> noDependencyVisibleSet = new HashSet<>();

    private final AOVGraph enableGraph = new AOVGraph();
    private final HashSet<String> noDependencyEnableSet = new HashSet<>();

    /**
     * Not final, because registerOperations replaces both operation graphs with new instances on
     * each call.
     */
    private AOVGraph enableOpGraph = new AOVGraph();
    private final HashMap<String, OperationModel> enableOpMap = new HashMap<>();
    private AOVGraph visibleOpGraph = new AOVGraph();
    private final HashMap<String, OperationModel> visibleOpMap = new HashMap<>();

    private AOVGraph itemsDependencyGraph = new AOVGraph();
    private final AOVGraph visibleTabItemGraph = new AOVGraph();
    private final HashMap<String, TabItemManager.TabItemModel> visibleTabItemMap = new HashMap<>();
    private final AOVGraph filterDependencyGraph = new AOVGraph();

    /**
     * No graph, set or map is cleared here, unlike in registerOperations; every component in the
     * lookup is visited once.
     */
    public void init(Form form, IDLookup lookup) {
        for (ComponentMetaData metaData : lookup.metaDataIterable()) {
            String key = metaData.getKey();
            MetaComponent metaComp = metaData.getMeta();
            MetaDataBinding metaDataBinding = metaComp.getDataBinding();
            // 设值公式
            if (metaDataBinding != null) {
                String defaultFormulaValue = metaDataBinding.getDefaultFormulaValue();
                if (!TextUtils.isEmpty(defaultFormulaValue)) {
                    // An empty result from addKey2Formula means the formula has no dependencies,
                    // so the key goes straight into the no-dependency map.
                    if (UIProcessUtil.addKey2Formula(lookup, valueGraph, key, defaultFormulaValue, metaDataBinding.getValueDependency()).isEmpty()) {
                        noDependencyValueMap.put(key, metaData);
                    }
                } else if (!TextUtils.isEmpty(metaDataBinding.getDefaultValue())) {
                    // A plain default value without a formula is not added to the value graph,
                    // only to the map.
                    noDependencyValueMap.put(key, metaData);
                }
                // 校验公式
                String checkRule = metaDataBinding.getCheckRule();
                if (!TextUtils.isEmpty(checkRule)) {
                    if (UIProcessUtil.addKey2Formula(lookup, checkGraph, key, checkRule, metaDataBinding.getCheckDependency()).isEmpty()) {
                        noDependencyCheckSet.add(key);
                    }
                    // Every key with a check rule is put in checkMap, whether or not the rule has
                    // dependencies.
                    checkMap.put(key, metaData);
                    UIProcessUtil.addFormulaDependencySelf(lookup, checkSelfSet, key, checkRule);
                }
            }

            // enable, visible公式
            // 没有依赖关系
            if (UIProcessUtil.addKey2Formula(lookup, enableGraph, key, metaComp.getEnable(), metaComp.getEnableDependency()).isEmpty()
                    && !TextUtils.isEmpty(metaComp.getEnable())) {
                // The key is added to the enable graph even when its formula is empty; it counts
                // as dependency-free only when the formula itself is non-empty.
                noDependencyEnableSet.add(key);
            }
            // 没有依赖关系
            if (UIProcessUtil.addKey2Formula(lookup, visibleGraph, key, metaComp.getVisible(), metaComp.getVisibleDependency()).isEmpty()
                    && !TextUtils.isEmpty(metaComp.getVisible())) {
                noDependencyVisibleSet.add(key);
            }

            // Select-item and filter dependencies pass a null formula, so they only add edges to
            // their graphs and fill no set or map.
            if (metaComp instanceof IMetaSelectItem) {
                String itemsDependency = ((IMetaSelectItem) metaComp).getItemsDependency();
                UIProcessUtil.addKey2Formula(lookup, itemsDependencyGraph, key, null, itemsDependency);
            }
            if (metaComp instanceof MetaDict) {
                MetaItemFilterCollection filters = ((MetaDict) metaComp).getFilters();
                if (filters != null) {
                    Iterator<MetaItemFilter> filterIterator = filters.iterator();
                    while (filterIterator.hasNext()) {
                        MetaItemFilter filter = filterIterator.next();
                        // Each field that a filter depends on is added separately to the filter
                        // graph under this dictionary's key.
                        for (MetaFilter metaFilter : filter) {
                            List<String> dependedFields = metaFilter.getDependedFields();
                            if (dependedFields != null && dependedFields.size() > 0) {
                                for (String field : dependedFields) {
                                    // 过滤 参照过滤参照 图
                                    UIProcessUtil.addKey2Formula(lookup, filterDependencyGraph, key, null, field);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Form-level UI check rules are attached to every component whose key appears as a token
        // in the rule's content, so one component can collect several rules.
        MetaUICheckRuleCollection uiCheckRuleCollection = form.getMetaForm().getUICheckRuleCollection();
        if (uiCheckRuleCollection != null) {
            for (MetaUICheckRule checkRule : uiCheckRuleCollection) {
                for (String key : UIProcessUtil.getToken(lookup, checkRule.getContent(), "")) {
                    ComponentMetaData metaData = lookup.getMetaData(key);
                    metaData.registerUICheckRuler(checkRule);
                }
            }
        }

        // Every tab item is added to the graph through the form's own lookup, but only items with
        // a non-empty visible formula are kept in visibleTabItemMap.
        TabItemManager tabItemManager = form.getTabItemManager();
        if (tabItemManager != null) {
            for (Map.Entry<String, TabItemManager.TabItemModel> modelEntry : tabItemManager) {
                TabItemManager.TabItemModel itemModel = modelEntry.getValue();
                MetaTabItem metaTabItem = itemModel.getMeta();
                String key = metaTabItem.getKey();
                String visible = metaTabItem.getVisible();
                // visible公式
                UIProcessUtil.addKey2Formula(form.getIDLookup(), visibleTabItemGraph, key, visible, metaTabItem.getVisibleDependency());
                if (!TextUtils.isEmpty(visible)) {
                    visibleTabItemMap.put(key, itemModel);
                }
            }
        }

        // check
        boolean circle = isGraphCircle(valueGraph) || isGraphCircle(enableGraph)
                || isGraphCircle(visibleGraph) || isGraphCircle(itemsDependencyGraph) || isGraphCircle(visibleTabItemGraph)
                || isGraphCircle(filterDependencyGraph);
        // The test covers the six graphs listed above, not the check graph or the operation
        // graphs; a cycle in any of the six makes init throw CIRCLE_CALC with the form key.
        if (circle) {
            throw new MetaException(MetaException.CIRCLE_CALC, new ErrorInfo(R.string.CircleCalc, form.getKey()));
        }

    }

    public AOVGraph getValueGraph() {
        return valueGraph;
    }

    public HashMap<String, ComponentMetaData> getNoDependencyValueMap() {
        return noDependencyValueMap;
    }

    public AOVGraph getCheckGraph() {
        return checkGraph;
    }

    public HashSet<String> getNoDependencyCheckSet() {
        return noDependencyCheckSet;
    }

    public HashMap<String, ComponentMetaData> getCheckMap() {
        return checkMap;
    }

    public HashSet<String> getCheckSelfSet() {
        return checkSelfSet;
    }

    public AOVGraph getVisibleGraph() {
        return visibleGraph;
    }

    public HashSet<String> getNoDependencyVisibleSet() {
        return noDependencyVisibleSet;
    }

    public AOVGraph getEnableGraph() {
        return enableGraph;
    }

    public HashSet<String> getNoDependencyEnableSet() {
        return noDependencyEnableSet;
    }

    public AOVGraph getEnableOpGraph() {
        return enableOpGraph;
    }

    public HashMap<String, OperationModel> getEnableOpMap() {
        return enableOpMap;
    }

    public AOVGraph getVisibleOpGraph() {
        return visibleOpGraph;
    }

    public HashMap<String, OperationModel> getVisibleOpMap() {
        return visibleOpMap;
    }

    public AOVGraph getItemsDependencyGraph() {
        return itemsDependencyGraph;
    }

    public AOVGraph getVisibleTabItemGraph() {
        return visibleTabItemGraph;
    }

    public HashMap<String, TabItemManager.TabItemModel> getVisibleTabItemMap() {
        return visibleTabItemMap;
    }

    public AOVGraph getFilterDependencyGraph() {
        return filterDependencyGraph;
    }

    /**
     * Walks out-edges depth first from the given keys with a stack of iterators, collecting every
     * reachable key including the roots, then keeps those keys in the graph's topological order;
     * includeSelf decides whether the roots stay. With edges A→B and B→C and key A, includeSelf
     * false gives [B, C]. Nodes are not marked as visited, so the walk ends only on an acyclic
     * graph.
     */
    public List<String> getValueChangeDependency(AOVGraph VGraph, boolean includeSelf, String... keys) {
        HashSet<String> dependencyNodes = new HashSet<>();
        HashSet<String> rootNodes = new HashSet<>();
        rootNodes.addAll(Arrays.asList(keys));
        Stack<Iterator<String>> stack = new Stack<>();
        stack.push(Arrays.asList(keys).iterator());
        // An iterator that still has items is pushed back before the out-set of its next key, so
        // each level resumes where it left off once the deeper level is exhausted.
        do {
            Iterator<String> iterator = stack.pop();
            if (iterator.hasNext()) {
                stack.push(iterator);
                String key = iterator.next();
                dependencyNodes.add(key);
                Set<String> outSet = VGraph.getOutSet(key);
                if (!outSet.isEmpty()) {
                    stack.push(outSet.iterator());
                }
            }
        } while (!stack.isEmpty());
        List<String> dependency = new LinkedList<>();
        for (String key : VGraph.getTopoSort()) {
            if (dependencyNodes.contains(key) && (includeSelf || !rootNodes.contains(key))) {
                dependency.add(key);
            }
        }
        return dependency;

    }

    /**
     * Same walk as getValueChangeDependency, but it starts from the out-set of key, so key itself
     * is in the result only if it can be reached from its own successors; the key parameter is
     * reused as the loop cursor, and the output follows VGraph.getTopoSort().
     */
    public static List<String> getDependency(String key, List<String> toporder, AOVGraph VGraph) {
        List<String> dependency = new LinkedList<>();
        HashSet<String> dependencyNodes = new HashSet<>();
        Stack<Iterator<String>> stack = new Stack<>();
        stack.push(VGraph.getOutSet(key).iterator());
        do {
            Iterator<String> iterator = stack.pop();
            if (iterator.hasNext()) {
                stack.push(iterator);
                key = iterator.next();
                dependencyNodes.add(key);
                Set<String> outSet = VGraph.getOutSet(key);
                if (!outSet.isEmpty()) {
                    stack.push(outSet.iterator());
                }
            }
        } while (!stack.isEmpty());
        for (String inner : VGraph.getTopoSort()) {
            if (dependencyNodes.contains(inner)) {
                dependency.add(inner);
            }
        }
        return dependency;
    }

    /**
     * Replaces both operation graphs and clears both maps first, so each call reflects only the
     * operations currently in the form's operation adapter.
     */
    public void registerOperations(IForm form) {
        enableOpGraph = new AOVGraph();
        visibleOpGraph = new AOVGraph();
        enableOpMap.clear();
        visibleOpMap.clear();

        for (Map.Entry<String, OperationModel> entry : form.getOperationAdapter().getModelMap().entrySet()) {
            OperationModel model = entry.getValue();
            IMetaOperation metaOp = model.getMeta();
            String key = metaOp.getKey();
            String enable = metaOp.getEnable();
            String visible = metaOp.getVisible();
            UIProcessUtil.addKey2Formula(form.getIDLookup(), enableOpGraph, key, enable, metaOp.getEnableDependency());
            UIProcessUtil.addKey2Formula(form.getIDLookup(), visibleOpGraph, key, visible, metaOp.getVisibleDependency());
            // Every operation enters both graphs, but each map holds only the operations with a
            // non-empty formula of its kind.
            if (!TextUtils.isEmpty(enable)) {
                enableOpMap.put(key, model);
            }
            if (!TextUtils.isEmpty(visible)) {
                visibleOpMap.put(key, model);
            }
        }
    }

    /**
     * A graph counts as cyclic only when topoSort() returns false and getCircleSet() is non-empty;
     * either a successful sort or an empty circle set means no cycle.
     */
    private boolean isGraphCircle(AOVGraph graph) {
        return !(graph.topoSort() || graph.getCircleSet().isEmpty());
    }
}
