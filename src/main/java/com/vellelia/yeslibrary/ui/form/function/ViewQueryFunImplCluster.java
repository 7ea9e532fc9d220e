/*
 * Implements the query-related functions that form expressions call by the names registered in
 * getImplTable. DealCondition gathers the values of condition-bearing head components into the
 * ConditionParas of the form or of its parent. ResetCondition clears such components, and
 * CalcCondition reruns the value processes of condition components. The database functions and
 * QueryPageData do nothing on the calling thread: each posts a BaseAsyncJob through AsyncJobUtils
 * with the caller's context and executor and returns true at once, so the query result comes from
 * the job.
 */
package com.vellelia.yeslibrary.ui.form.function;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.document.struct.TableFilterDetail;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.condition.TranformConditionItem;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.meta.common.MetaCondition;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDatePicker;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.parser.BaseFunImplCluster;
import com.vellelia.yeslibrary.parser.base.IEvalContext;
import com.vellelia.yeslibrary.parser.base.IExecutor;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IDict;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.BaseViewFunctionImpl;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;
import com.vellelia.yeslibrary.ui.task.event.UIProcessUtil;
import com.vellelia.yeslibrary.ui.task.job.QueryPageDataJob;

import java.util.ArrayList;

public class ViewQueryFunImplCluster extends BaseFunImplCluster {
    /**
     * Walks every meta component, keeps the keys of those flagged as conditions in
     * getAllComponents order, and recalculates them with a single calAllValueProcess call. With no
     * condition components an empty list is passed, and true is still returned.
     */
    private class CalcConditionImpl extends BaseViewFunctionImpl {

        @Override
        public Object evalImpl(String funcName, ViewEvalContext ec, Object[] p, IExecutor executor) throws Exception {
            IForm form = ec.getForm();
            MetaForm meta = form.getMetaForm();

            ArrayList<String> filterProcess = new ArrayList<>();
            for (MetaComponent comp : meta.getAllComponents()) {
                if (comp.isCondition()) {
                    filterProcess.add(comp.getKey());
                }
            }

            UIProcessUtil.calAllValueProcess(form, filterProcess);

            return true;
        }

    }

    /**
     * The job builds a service proxy from the form and its app proxy, then passes the form key,
     * getString(0) and getList(1) to dbNamedQuery; the job's result is the whole DataTable.
     */
    private class DBNamedQueryImpl extends BaseViewFunctionImpl {

        /**
         * Always reports the call as asynchronous, which matches evalImpl returning true instead
         * of the query result.
         */
        @Override
        public boolean checkAsync(String funcName, IEvalContext context, Object[] p) {
            return true;
        }

        @Override
        public Object evalImpl(String funcName, final ViewEvalContext context, Object[] p, IExecutor executor) throws Exception {
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<DataTable>() {

                @Override
                public DataTable doInBackground() throws Exception {
                    IForm form = context.getForm();
                    return ServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).dbNamedQuery(form.getKey(),
                            getString(0), getList(1));
                }
            }, executor);
            return true;
        }

    }

    /**
     * Runs the same named query, but the job keeps a single value: column 0 of the first row, or
     * null when the proxy returns no table or first() finds no row.
     */
    private class DBNamedQueryValueImpl extends BaseViewFunctionImpl {

        @Override
        public boolean checkAsync(String funcName, IEvalContext context, Object[] p) {
            return true;
        }

        @Override
        public Object evalImpl(String funcName, final ViewEvalContext context, Object[] p, IExecutor executor) throws Exception {

            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Object>() {

                @Override
                public Object doInBackground() throws Exception {
                    IForm form = context.getForm();
                    DataTable data = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).dbNamedQuery(form.getKey(),
                            getString(0), getList(1));
                    if (data != null && data.first()) {
                        return data.getObject(0);
                    }
                    return null;
                }
            }, executor);
            return true;
        }

    }

    /**
     * Runs a named update for the form key; the job yields the Integer from dbNamedUpdate.
     */
    private class DBNamedUpdateImpl extends BaseViewFunctionImpl {

        @Override
        public boolean checkAsync(String funcName, IEvalContext context, Object[] p) {
            return true;
        }

        @Override
        public Object evalImpl(String funcName, final ViewEvalContext context, Object[] p, IExecutor executor) throws Exception {
            AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Integer>() {

                @Override
                public Integer doInBackground() throws Exception {
                    IForm form = context.getForm();
                    return ServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).dbNamedUpdate(form.getKey(),
                            getString(0), getList(1));
                }

            }, executor);
            return true;
        }

    }

    /**
     * Runs an ad hoc query: no form key is passed, only getString(0) and getList(1), and the job
     * yields the full DataTable.
     */
    private class DBQueryImpl extends BaseViewFunctionImpl {

        @Override
        public boolean checkAsync(String funcName, IEvalContext context, Object[] p) {
            return true;
        }

    @Override
    public Object evalImpl(String funcName, final ViewEvalContext context, Object[] p, IExecutor executor) throws Exception {
        AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<DataTable>() {

            @Override
            public DataTable doInBackground() throws Exception {
                IForm form = context.getForm();
                return ServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).dbQuery(getString(0),
                        getList(1));
            }
        },executor);
        return true;
    }

}

/**
 * Ad hoc counterpart of DBNamedQueryValueImpl: the job yields the first cell of the dbQuery
 * result, or null for a missing or empty table.
 */
private class DBQueryValueImpl extends BaseViewFunctionImpl {

    @Override
    public boolean checkAsync(String funcName, IEvalContext context, Object[] p) {
        return true;
    }

    @Override
    public Object evalImpl(String funcName, final ViewEvalContext context, Object[] p, IExecutor executor) throws Exception {
        AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Object>() {

            @Override
            public Object doInBackground() throws Exception {
                IForm form = context.getForm();
                DataTable data = ServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).dbQuery(
                        getString(0), getList(1));
                if (data != null && data.first()) {
                    return data.getObject(0);
                }
                return null;
            }
        },executor);
        return true;
    }

}

/**
 * Ad hoc counterpart of DBNamedUpdateImpl; the job yields the Integer from dbUpdate.
 */
private class DBUpdateImpl extends BaseViewFunctionImpl {

    @Override
    public boolean checkAsync(String funcName, IEvalContext context, Object[] p) {
        return true;
    }

    @Override
    public Object evalImpl(String funcName, final ViewEvalContext context, Object[] p, IExecutor executor) throws Exception {
        AsyncJobUtils.postAsyncJob(context, new BaseAsyncJob<Integer>() {

            @Override
            public Integer doInBackground() throws Exception {
                IForm form = context.getForm();
                return ServiceProxyFactory.newServiceProxy(form, form.getAppProxy()).dbUpdate(getString(0),
                        getList(1));
            }
        },executor);
        return true;
    }

}

/**
 * Argument 0, false when absent, chooses the parent form as the holder of the parameters; when
 * there is no parent, the form itself is used. Components are always read from this form's
 * IDLookup, and the start rows reset at the end belong to this form too.
 */
private class DealConditionImpl extends BaseViewFunctionImpl {

    @Override
    public Object evalImpl(String funcName, ViewEvalContext ec, Object[] p, IExecutor executor) throws Exception {
        boolean toParentForm = getBoolean(0, false);
        IForm form = ec.getForm();

        IForm condForm;
        if (toParentForm && form.getParentForm() != null) {
            condForm = form.getParentForm();
        } else {
            condForm = form;
        }

        String sourceFormKey = form.getKey();
        ConditionParas condParas = condForm.getCondParas();

        // An existing ConditionParas is cleared and reused, so items from an earlier call never
        // linger; a new one is attached only when the holder has none.
        if (condParas == null) {
            condParas = new ConditionParas();
            condForm.setCondParas(condParas);
        } else {
            condParas.clear();
        }
        // This is always the key of the form whose components are read, even when the parameters
        // are held by the parent.
        condParas.setConditionFormKey(sourceFormKey);
        IDLookup idLookup = form.getIDLookup();
        int count = idLookup.getHeadComponentCount();
        for (int i = 0; i < count; i++) {
            IComponent c = idLookup.getHeadComponent(i);
            MetaComponent headComp = c.getMetaComp();
            MetaCondition condition = headComp.getCondition();
            if (condition != null) {
                int type = headComp.getControlType();
                TranformConditionItem item = new TranformConditionItem();
                item.setKey(c.getKey());
                item.setType(type);
                // A component with a value is always added with that value; an empty one is added
                // only under limitToSource, and only for the dictionary and checklist cases below.
                boolean isNull = c.isNullValue();
                if (!isNull) {
                    // 205: date picker; 242, 241, 206: dictionary controls
                    if (type == ControlType.DATEPICKER) {
                        item.setOnlyDate(((MetaDatePicker) headComp).isOnlyDate());
                    } else if (type == ControlType.COMPDICT || type == ControlType.DYNAMICDICT || type == ControlType.DICT) {
                        // The live filter is serialized to JSON only when one is set, while the
                        // item key and state mask always come from the MetaDict. These casts rely
                        // on the control type matching the component and meta classes.
                        IDict dict = (IDict) c;
                        IItemFilter filter = dict.getFilter();
                        if (filter != null) {
                            item.setFilter(filter.toJSON());
                        }
                        item.setItemKey(((MetaDict) headComp).getItemKey());
                        item.setStateMask(((MetaDict) headComp).getStateMask());
                    }
                    item.setValue(c.getValue());
                    condParas.add(item);
                } else if (condition.isLimitToSource()) {
                    // An empty component still joins the parameters when its condition is limited
                    // to source, but a dictionary needs a filter and a checklist box needs a
                    // non-empty string. Empty components of any other control type are dropped.
                    if (type == ControlType.COMPDICT || type == ControlType.DYNAMICDICT || type == ControlType.DICT) {
                        IDict dict = (IDict) c;
                        IItemFilter filter = dict.getFilter();
                        if (filter != null) {
                            // Example: an empty DICT with a filter yields an item with key, type,
                            // filter JSON, item key and state mask but no value; without a filter
                            // nothing is added.
                            item.setFilter(filter.toJSON());
                            item.setItemKey(((MetaDict) headComp).getItemKey());
                            item.setStateMask(((MetaDict) headComp).getStateMask());
                            condParas.add(item);
                        }
                    } else if (type == ControlType.CHECKLISTBOX) {
                        String value = (String) c.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            item.setValue(value);
                            condParas.add(item);
                        }
                    }
                }
            }
        }

        // 将各表的控制表达式的起始点设置为0，保证新条件依然有效
        for (TableFilterDetail detail : form.getFilterMap().values()) {
            detail.setStartRow(0);
        }
        return true;
    }

}

/**
 * Argument 0 is the table key, and arguments 1 and 2 are the page number and page size, each 0
 * when absent; QueryPageDataJob does the loading, and true is returned at once.
 */
private class QueryPageDataImpl extends BaseViewFunctionImpl {

    @Override
    public boolean checkAsync(String funcName, IEvalContext context, Object[] p) {
        return true;
    }

    @Override
    public Object evalImpl(String funcName, ViewEvalContext ec, Object[] p, IExecutor executor) throws Exception {
        IForm form = ec.getForm();
        String tableKey = getString(0);
        int pageNo = getInt(1, 0);
        int pageSize = getInt(2, 0);
        AsyncJobUtils.postAsyncJob(ec, new QueryPageDataJob(form, tableKey, pageNo, pageSize), executor);
        return true;
    }

}

/**
 * A component qualifies when it has a MetaCondition and isCondition() is true, or when it is not
 * clearable. Without a table key every qualifying component is set to null; otherwise only those
 * whose condition names that table are.
 */
private class ResetConditionImpl extends BaseViewFunctionImpl {

    @Override
    public Object evalImpl(String funcName, ViewEvalContext ec, Object[] p, IExecutor executor) throws Exception {
        String tableKey = getString(0);
        IDLookup lookup = ec.getForm().getIDLookup();
        int count = lookup.getHeadComponentCount();
        for (int i = 0; i < count; i++) {
            IComponent comp = lookup.getHeadComponent(i);
            MetaComponent metaComp = comp.getMetaComp();
            if (((metaComp.getCondition() != null && metaComp.isCondition()) || !metaComp.isClearable())) {
                // Example: with tableKey "T1", a condition on "T1" is cleared and one on "T2" is
                // kept, while a non-clearable component without a condition is kept because it has
                // no table to match; with tableKey null all three are cleared.
                if (tableKey == null || (metaComp.getCondition() != null
                        && tableKey.equals(metaComp.getCondition().getTableKey()))) {
                    comp.setValue(null);
                }
            }
        }
        // Returns null, unlike the other functions here, which return true.
        return null;
    }

}

/**
 * Each call builds a fresh set of implementation instances keyed by expression function name.
 */
@Override
public Object[][] getImplTable() {
    return new Object[][]{{"DealCondition", new DealConditionImpl()}, {"ResetCondition", new ResetConditionImpl()},
            {"CalcCondition", new CalcConditionImpl()},

            {"DBNamedQuery", new DBNamedQueryImpl()}, {"DBNamedQueryValue", new DBNamedQueryValueImpl()},
            {"DBNamedUpdate", new DBNamedUpdateImpl()},

            {"DBQuery", new DBQueryImpl()}, {"DBUpdate", new DBUpdateImpl()}, {"DBQueryValue", new DBQueryValueImpl()},
            {"QueryPageData", new QueryPageDataImpl()},};
}

}
