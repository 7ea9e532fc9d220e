/*
 * Fills a Document for a virtual data object (primary type 1) from local SQLite, one DataTable per
 * meta table. A table with a statement runs that raw SQL, binding its parameters: constants as
 * written and formulas evaluated against the form. Any other table is read from its bound database
 * table, filtered by the form's condition items that target it. Both paths shape the DataTable
 * through InitLoadDataTable without the _id, _pid and _state columns, and both close their cursors
 * even when reading fails.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.ParameterSourceType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.condition.ConditionItem;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.common.MetaCondition;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaParameter;
import com.vellelia.yeslibrary.meta.dataobject.MetaParameterCollection;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LoadLocalVirtualData implements Callable<Document> {

    private final Context context;
    private final SQLiteDatabase database;
    private final MetaDataObject dataObject;
    private final IForm form;
    private final Paras paras;
    private final FilterMap filter;
    private final ConditionParas condition;

    /**
     * Takes the data object, parameters, filter map and condition values from the form itself.
     */
    public LoadLocalVirtualData(Context context, SQLiteDatabase database, IForm form) {
        this.context = context;
        this.database = database;
        this.form = form;
        this.dataObject = form.getMetaForm().getDataSource().getDataObject();
        this.paras = form.getParas();
        this.filter = form.getFilterMap();
        this.condition = form.getCondParas();

    }

    /**
     * The caller supplies the same fields directly; form is still needed for lookups and formula
     * evaluation.
     */
    public LoadLocalVirtualData(IForm form, Context context, SQLiteDatabase database, MetaDataObject dataObject, Paras paras, FilterMap filter, ConditionParas condition) {
        this.form = form;
        this.context = context;
        this.database = database;
        this.dataObject = dataObject;
        this.paras = paras;
        this.filter = filter;
        this.condition = condition;

    }

    @Override
    public Document call() throws Exception {
        if (this.dataObject.getPrimaryType() != 1) {
            throw new RuntimeException("condition查询不能查询非虚拟表");
        }
        // A virtual document has no record ID, so -1 is used.
        Document document = new Document(dataObject, -1L);
        MetaTableCollection tables = dataObject.getTableCollection();
        if (tables == null || tables.size() == 0) {
            return document;
        }
        DataTable dataTable;
        for (MetaTable table : tables) {
            // A table with a statement is loaded by that query; only tables without one use the
            // form's conditions.
            if (table.getStatement() != null) {
                dataTable = this.loadByQuery(table);
            } else {
                dataTable = this.loadByCondition(table);
            }
            document.put(table.getKey(), dataTable);
        }
        return document;
    }

    DataTable loadByCondition(MetaTable table) {
        // isEntity false leaves out _id, _pid and _state, so cursor column i maps straight to
        // dataColumnIndex[i].
        final InitLoadDataTable load = new InitLoadDataTable(table, false);
        load.run();

        StringBuilder builder = new StringBuilder();
        List<String> list = new ArrayList<>();
        IDLookup lookup = form.getLookup();
        if (this.condition != null) {
            // Each item finds its condition through its head component; a null condition list
            // leaves the query unfiltered.
            for (int i = 0, size = this.condition.size(); i < size; i++) {
                ConditionItem item = this.condition.get(i);
                String key = item.getKey();
                MetaCondition cond = lookup.getHeadComponent(key).getMetaComp().getCondition();
                if (cond == null) {
                    throw new RuntimeException(key + "没有查询条件");
                }
                // Compared with the binding database table name, not the meta table key.
                if (!cond.getTableKey().equals(table.getBindingDBTableName())) {
                    continue;
                }
                String columnKey = cond.getColumnKey();
                Object value = item.getValue();
                switch (item.getType()) {
                    // Date picker values are bound as the getTime() of DBUtils.getOnlyDate's result.
                    // Dict values pass through ExprValueUtil.convertValue. Any other type is
                    // bound unchanged.
                    case ControlType.DATEPICKER:
                        value = DBUtils.getOnlyDate(value).getTime();
                        break;
                    case ControlType.DICT:
                        value = ExprValueUtil.convertValue(value);
                        break;
                    default:
                        break;
                }
                if (builder.length() != 0) {
                    builder.append(" AND ");
                }
                // Two items on columns A with sign = and B with sign > give " A = ? AND  B > ?",
                // with values bound in that order.
                builder.append(String.format(" %s %s ?", columnKey, cond.getSign()));
                // Values are bound as text, so a date picker value becomes the decimal text of its
                // getTime() number.
                list.add(value.toString());
            }
        }
        Cursor cursor = null;
        // A failing query or row read reaches the caller; no partial table is returned.
        try {
            cursor = DBUtils.query(this.database, table.getBindingDBTableName(), load.columns, builder.toString(), list.toArray());
            this.loadIO(load.dataColumnIndex, cursor, load.dataTable);
        } catch (Exception exception) {
            throw exception;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return load.dataTable;
    }

    DataTable loadByQuery(MetaTable table) throws Exception {
        final InitLoadDataTable initLoadDataTable = new InitLoadDataTable(table, false);
        initLoadDataTable.run();

        List<String> pvalue = new ArrayList<>();
        MetaParameterCollection parameters = table.getParameterCollection();
        if (parameters != null) {
            // Parameters are added in declaration order to match the statement's placeholders;
            // source types other than CONST and FORMULA add no value.
            for (MetaParameter parameter : parameters) {
                switch (parameter.getSourceType()) {
                    case ParameterSourceType.CONST:
                        pvalue.add(parameter.getValue());
                        break;
                    case ParameterSourceType.FORMULA:
                        // Each formula gets a fresh context and scope bound to the form, and its
                        // result is turned into a string for binding.
                        ViewEvalContext context = new ViewEvalContext(this.form);
                        context.setEvalScope(new EvalScope());
                        context.setScript(parameter.getFormula());
                        Object value = this.form.eval(0, parameter.getFormula(), context, null, null, context.getScope());
                        pvalue.add(TypeConvertor.toString(value));
                        break;
                }
            }
        }
        DataTable dataTable = initLoadDataTable.dataTable;
        Cursor cursor = null;
        try {
            // rawQuery binds every argument as a string.
            cursor = this.database.rawQuery(table.getStatement().getContent(), pvalue.toArray(new String[pvalue.size()]));
            this.loadIO(cursor, dataTable);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return dataTable;
    }

    /**
     * Columns are matched by name, so every result column of the statement must name a DataTable
     * column; its position in the SELECT does not matter.
     */
    void loadIO(Cursor cursor, DataTable dataTable) {
        int size = cursor.getColumnCount();
        DataTableMetaData metaData = dataTable.getMetaData();
        if (cursor.moveToFirst()) {
            do {
                dataTable.append();
                for (int i = 0; i < size; i++) {
                    ColumnInfo info = metaData.getColumnInfo(cursor.getColumnName(i));
                    Object value = DBUtils.db2DataTable(info.getDataType(), cursor, i);
                    dataTable.setObject(info.getColumnIndex(), value);
                }
            } while (cursor.moveToNext());
        }
    }

    /**
     * Reads by position: cursor column i fills dataColumnIndex[i], which holds because the query
     * selected load.columns in that same order.
     */
    void loadIO(DBColumnInfo[] dataColumnIndex, Cursor cursor, DataTable dataTable) {
        if (cursor.moveToFirst()) {
            do {
                dataTable.append();
                for (int i = 0; i < dataColumnIndex.length; i++) {
                    String columnKey = dataColumnIndex[i].columnKey;
                    Object value = DBUtils.db2DataTable(dataColumnIndex[i].dataType, cursor, i);
                    dataTable.setObject(dataColumnIndex[i].columnIndex, value);
                }
            }
            while (cursor.moveToNext());
        }
    }

}
