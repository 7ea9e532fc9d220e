/*
 * Drives the form's rule recalculation. Each public entry point builds fresh event processes for
 * default value, enable, visible, operation enable and visible, check rule, items dependency, tab
 * item visible and filter dependency. It hands each process the form's chain task queue together
 * with the trigger: the whole form, one changed component, or an inserted or deleted list row. The
 * call order fixes the order in which the processes act; doPostShow, compValueChange and
 * listInsertRow handle values first. The static helpers read formula text with the Lexer to
 * collect the keys a formula depends on, and addKey2Formula also records them as arcs in an
 * AOVGraph.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.parser.Lexer;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.Contract;

public class UIProcessUtil {

    /**
     * Re-runs only the enable and visible rules for components, operations and tab items over the
     * whole form; unlike doPostShow it leaves values, check rules and the dependency processes
     * alone.
     */
    public static void resetUIStatus(IForm form) {
        newFormCalVisibleProcess(form).calForm(form.getChainQueue(),form);
        newFormCalEnableProcess(form).calForm(form.getChainQueue(),form);
        newFormCalOpVisibleProcess(form).calForm(form.getChainQueue(),form);
        newFormCalOpEnableProcess(form).calForm(form.getChainQueue(),form);
        newFormCalTabItemVisibleProcess(form).calForm(form.getChainQueue(), form);
    }

    /**
     * Full pass after showing: values are computed first, then enable, visible, check rules, items
     * dependency, tab item visibility and filter dependency; operation states are handled by
     * opDoPostShow instead.
     */
    public static void doPostShow(IForm form) {
        newFormCalValueProcess(form).calForm(form.getChainQueue(),form);
        newFormCalEnableProcess(form).calForm(form.getChainQueue(),form);
        newFormCalVisibleProcess(form).calForm(form.getChainQueue(),form);
        newFormCheckRuleProcess(form).calForm(form.getChainQueue(),form);
        newFormItemsDependencyProcess(form).calForm(form.getChainQueue(),form);
        newFormCalTabItemVisibleProcess(form).calForm(form.getChainQueue(), form);
        newFormFilterDependencyProcess(form).calForm(form.getChainQueue(), form);
    }

    public static void opDoPostShow(IForm form) {
        newFormCalOpEnableProcess(form).calForm(form.getChainQueue(),form);
        newFormCalOpVisibleProcess(form).calForm(form.getChainQueue(),form);
    }

    /**
     * Goes straight to DefaultValueEventProcess.calFormByItems with the changed keys, without the
     * chain queue and without any enable or visible step.
     */
    public static void calAllValueProcess(@NonNull IForm form,ArrayList<String> changeKeyList) {
        new DefaultValueEventProcess(form).calFormByItems(form,changeKeyList);
    }

    /**
     * Every process reacts to the same component in a fixed order, value first, and each process
     * is newly built for this one call.
     */
    public static void compValueChange(IComponent comp) {
        IForm form = comp.getForm();
        newFormCalValueProcess(form).valueChange(form.getChainQueue(), form, comp);
        newFormCalEnableProcess(form).valueChange(form.getChainQueue(), form, comp);
        newFormCalVisibleProcess(form).valueChange(form.getChainQueue(), form, comp);
        newFormCalOpEnableProcess(form).valueChange(form.getChainQueue(), form, comp);
        newFormCalOpVisibleProcess(form).valueChange(form.getChainQueue(), form, comp);
        newFormCheckRuleProcess(form).valueChange(form.getChainQueue(), form, comp);
        newFormItemsDependencyProcess(form).valueChange(form.getChainQueue(), form, comp);
        newFormCalTabItemVisibleProcess(form).valueChange(form.getChainQueue(), form, comp);
        newFormFilterDependencyProcess(form).valueChange(form.getChainQueue(), form, comp);
    }

    /**
     * pos is passed unchanged to every process's appendRow as the index of the inserted row.
     */
    public static void listInsertRow(IListComponent list, int pos) {
        IForm form = list.getForm();
        newFormCalValueProcess(form).appendRow(form.getChainQueue(), form, list, pos);
        newFormCalEnableProcess(form).appendRow(form.getChainQueue(), form, list, pos);
        newFormCalVisibleProcess(form).appendRow(form.getChainQueue(), form, list, pos);
        newFormCalOpEnableProcess(form).appendRow(form.getChainQueue(), form, list, pos);
        newFormCalOpVisibleProcess(form).appendRow(form.getChainQueue(), form, list, pos);
        newFormCheckRuleProcess(form).appendRow(form.getChainQueue(), form, list, pos);
        newFormItemsDependencyProcess(form).appendRow(form.getChainQueue(), form, list, pos);
        newFormCalTabItemVisibleProcess(form).appendRow(form.getChainQueue(), form, list, pos);
        newFormFilterDependencyProcess(form).appendRow(form.getChainQueue(), form, list, pos);
    }

    /**
     * No row index is passed; each process works from the list component alone.
     */
    public static void listDeleteRow(IListComponent list) {
        IForm form = list.getForm();
        newFormCalValueProcess(form).deleteRow(form.getChainQueue(), form, list);
        newFormCalEnableProcess(form).deleteRow(form.getChainQueue(), form, list);
        newFormCalVisibleProcess(form).deleteRow(form.getChainQueue(), form, list);
        newFormCalOpEnableProcess(form).deleteRow(form.getChainQueue(), form, list);
        newFormCalOpVisibleProcess(form).deleteRow(form.getChainQueue(), form, list);
        newFormCheckRuleProcess(form).deleteRow(form.getChainQueue(), form, list);
        newFormItemsDependencyProcess(form).deleteRow(form.getChainQueue(), form, list);
        newFormCalTabItemVisibleProcess(form).deleteRow(form.getChainQueue(), form, list);
        newFormFilterDependencyProcess(form).deleteRow(form.getChainQueue(), form, list);
    }

    /**
     * Collects the keys that comp depends on and adds an arc key→comp in graph for each. A formula
     * token of type 15 counts only when idLookup knows the key and it is not comp; every
     * comma-separated item of dependency is added with no lookup check. Example: comp "C", a
     * formula naming A and B, and dependency "D" give {A, B, D} and arcs A→C, B→C, D→C. With both
     * strings empty the set is empty and the graph is untouched.
     */
    public static Set<String> addKey2Formula(IDLookup idLookup, AOVGraph graph, String comp, String formula, String dependency)  {

        HashSet<String> xSetInFormula = new HashSet<>();
        // The block is skipped only when formula and dependency are both empty.
        if (!(TextUtils.isEmpty(formula) && TextUtils.isEmpty(dependency))) {
                /* 首先获取所有的依赖项 */
            if (!TextUtils.isEmpty(formula)) {
                Lexer lexer = new Lexer();
                lexer.setContent(formula);
                // The lexer is pulled token by token until next() returns -1.
                int type = lexer.next();
                while (type != -1) {
                    if (type == 15) {
                        String id = lexer.getLexValue();
                        /* USER工具不会存在 && 不能依赖自己 */
                        if (idLookup.getMetaData(id) != null && !id.equals(comp)) {
                            xSetInFormula.add(id);
                        }
                    }
                    type = lexer.next();
                }
            }
            /* 用户强制依赖的组件也要添加 */
            if (!TextUtils.isEmpty(dependency)) {
                String[] items = dependency.split(",");
                xSetInFormula.addAll(Arrays.asList(items));

                // The check runs after the items are already in the local set but before any arc
                // is added, so a throw leaves graph unchanged.
                for (String item : items) {
                    if (item.equals(comp)) {
                        throw new MetaException(MetaException.CANNOT_DEPEND_ITSELF, new ErrorInfo(R.string.CannotDependItself, comp));
                    }
                }
            }
            // Arcs always run from each dependency to comp, never the reverse.
            for (String key : xSetInFormula) {
                graph.addArc(key, comp);
            }
        }
        return xSetInFormula;
    }

    /**
     * Adds self to the caller's set when formula holds a token of type 15 or 16 whose value equals
     * self and idLookup knows self. Unlike addKey2Formula it writes no graph and returns nothing.
     * A null or empty formula leaves the set as it was.
     */
    public static void addFormulaDependencySelf(IDLookup idLookup, Set<String> xSetInFormula, String self, @Nullable String formula) {
        if (!TextUtils.isEmpty(formula)) {
            Lexer lexer = new Lexer();
            lexer.setContent(formula);
            int type = lexer.next();
            while (type != -1) {
                if (type == 15 || type == 16) {
                    String id = lexer.getLexValue();
                    if (id.equals(self) && idLookup.getMetaData(id) != null) {
                        xSetInFormula.add(self);
                    }
                }
                type = lexer.next();
            }
        }
    }

    /**
     * Same collection as addKey2Formula without comp: a formula token may name any known key,
     * dependency items are not checked, nothing goes into a graph and no self-dependency error is
     * thrown.
     */
    public static Set<String> getToken(IDLookup idLookup, String formula, String dependency) {
        HashSet<String> xSetInFormula = new HashSet<>();
        if (!TextUtils.isEmpty(formula)) {
                /* 首先获取所有的依赖项 */
            Lexer lexer = new Lexer();
            lexer.setContent(formula);
            int type = lexer.next();
            while (type != -1) {
                if (type == 15) {
                    String id = lexer.getLexValue();
                    /* USER工具不会存在 */
                    if (idLookup.getMetaData(id) != null) {
                        xSetInFormula.add(id);
                    }
                }
                type = lexer.next();
            }
        }
            /* 用户强制依赖的组件也要添加 */
        if (!TextUtils.isEmpty(dependency)) {
            String[] items = dependency.split(",");
            xSetInFormula.addAll(Arrays.asList(items));
        }
        return xSetInFormula;
    }

    //<editor-fold desc="EventProcess">
    @Contract("_ -> !null")
    public static IFormEvent newFormCalValueProcess(@NonNull IForm form) {
        // Each factory below creates a new instance on every call and, per its annotation, never
        // returns null.
        return new DefaultValueEventProcess(form);
    }

    @Contract("_ -> !null")
    public static IFormEvent newFormCalEnableProcess(IForm form) {
        return new EnableEventProcess(form);
    }

    @Contract("_ -> !null")
    public static IFormEvent newFormCalVisibleProcess(IForm form) {
        return new VisibleEventProcess(form);
    }

    @Contract("_ -> !null")
    public static IFormEvent newFormCheckRuleProcess(IForm form) {
        return new CheckRuleEventProcess(form);
    }

    @Contract("_ -> !null")
    public static IFormEvent newFormCalOpEnableProcess(IForm form) {
        return new EnableOpEventProcess(form);
    }

    @Contract("_ -> !null")
    public static IFormEvent newFormCalOpVisibleProcess(IForm form) {
        return new VisibleOpEventProcess(form);
    }

    @Contract("_ -> !null")
    public static IFormEvent newFormItemsDependencyProcess(IForm form) {
        return new ItemsDependencyProcess(form);
    }

    @Contract("_ -> !null")
    public static IFormEvent newFormCalTabItemVisibleProcess(IForm form) {
        return new VisibleTabItemEventProcess(form);
    }

    @Contract("_ -> !null")
    public static IFormEvent newFormFilterDependencyProcess(IForm form) {
        return new FilterDependencyProcess(form);
    }
    //</editor-fold>
}
