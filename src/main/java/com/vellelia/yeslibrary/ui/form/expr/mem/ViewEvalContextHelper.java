/*
 * Resolves component keys used by view expressions against the form's IDLookup. A key that names a
 * head component is returned directly. Otherwise its metadata names a parent table,
 * findListComponent resolves that table, and the row comes from the context's row map (or an
 * explicit argument) to pick the cell. Unknown keys raise ViewException. A missing row, missing
 * column, non-table parent or wrong component type raises a RuntimeException with a localized
 * message.
 */
package com.vellelia.yeslibrary.ui.form.expr.mem;

import android.support.annotation.NonNull;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.CoreException;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;

/**
 *  ViewEvalContextHelper
 *  <code>
 *  查找指定的Component(尤其是表格里的控件，会根据上下文，取当前行进行查找);
 *  查找父组件容器;
 *  查找列;
 *  </code>
 */
public class ViewEvalContextHelper {
    /**
     * Tries head components first, so a head key always wins over a cell key. Only when that fails
     * does it treat the key as a cell and look in the current row of its parent table.
     */
    @NonNull
    public static IComponent findComponent(ViewEvalContext context, String key) {
        IDLookup lookup = context.getForm().getIDLookup();

        IComponent component = lookup.getHeadComponent(key);
        if (null != component) {
            return component;
        }

        ComponentMetaData metaData = lookup.getMetaData(key);
        if (null == metaData) {
            throw new ViewException(ViewException.COMPONENT_NOT_EXISTS, new ErrorInfo(R.string.ComponentNotExists, key));
        }

        String tableKey = metaData.getParentMetaData().getKey();
        IListComponent table = findListComponent(context, tableKey);

        // The row map is keyed by the table component itself. A null value means the evaluation
        // has no current row for this table, so the cell cannot be chosen.
        Integer currentRow = context.getRowContextMap().get(table);

        if (currentRow == null) {
            throw new RuntimeException(context.getAppContext().getResText(R.string.exc_fun_no_current_row, key));
        }

        component = table.getCellComponent(currentRow, key);
        if (null == component) {
            throw new ViewException(ViewException.COMPONENT_NOT_EXISTS, new ErrorInfo(R.string.ComponentNotExists, key));
        }

        return component;
    }


    /**
     * Returns the table that holds the cell named by key. Metadata without a parent means the key
     * is not a cell, which is reported as exc_fun_com_not_cell rather than as a missing component.
     */
    @NonNull
    public static IListComponent findParentComponent(ViewEvalContext context, String key) {
        IDLookup lookup = context.getForm().getIDLookup();

        ComponentMetaData metaData = lookup.getMetaData(key);
        if (null == metaData) {
            throw new ViewException(ViewException.COMPONENT_NOT_EXISTS, new ErrorInfo(R.string.ComponentNotExists, key));
        }
        ComponentMetaData tableMetaData = metaData.getParentMetaData();
        if (tableMetaData == null) {
            throw new RuntimeException(context.getAppContext().getResText(R.string.exc_fun_com_not_cell, metaData.getKey()));
        }
        String tableKey = tableMetaData.getKey();

        return findListComponent(context, tableKey);
    }

    /**
     * The key must name a head component that also implements IListComponent. Cell keys are never
     * found here, because only head components are looked up.
     */
    @NonNull
    public static IListComponent findListComponent(ViewEvalContext context, String key) {
        IDLookup lookup = context.getForm().getIDLookup();

        IComponent component = lookup.getHeadComponent(key);
        if (null == component) {
            throw new ViewException(ViewException.COMPONENT_NOT_EXISTS, new ErrorInfo(R.string.ComponentNotExists, key));
        }
        return ICompToIList(component);
    }

    /**
     * The error message is built through the component's own form and app proxy, because no
     * evaluation context is passed in.
     */
    private static IListComponent ICompToIList(IComponent component) {
        if (!(component instanceof IListComponent)) {
            throw new RuntimeException(component.getForm().getAppProxy().getResText(R.string.exc_state_unsupport_table, component.getKey()));
        }
        return (IListComponent) component;

    }

    /**
     * A numeric col is a column index into the row's IRowInfo: for example, col = 2 gives
     * rowInfo.getComponent(2). Any other col is turned into a string key: for example, "Amount"
     * gives getCellComponent(row, "Amount"). A missing row is checked only on the numeric path.
     */
    @NonNull
    public static IComponent findCellComponent(ViewEvalContext context, IListComponent table, int row, Object col) {
        IComponent cellComponent;
        if (col instanceof Number) {
            IRowInfo rowInfo = table.getRowInfo(row);
            if (rowInfo == null) {
                throw new RuntimeException(context.getAppContext().getResText(R.string.exc_fun_row_not_exist, table.getKey(), row));
            }

            cellComponent = rowInfo.getComponent(TypeConvertor.toInteger(col));

            if (cellComponent == null) {
                throw new RuntimeException(context.getAppContext().getResText(R.string.exc_fun_column_not_exits, table.getKey(), col));
            }
        } else {
            String colKey = TypeConvertor.toString(col);
            cellComponent = table.getCellComponent(row, colKey);
            if (null == cellComponent) {
                throw new ViewException(ViewException.COMPONENT_NOT_EXISTS, new ErrorInfo(R.string.ComponentNotExists, colKey));
            }
        }
        return cellComponent;
    }

    /**
     * Resolves the cell's table from metadata, as findParentComponent does. An explicit row is
     * used when given. A null row falls back to the context's current row for that table, and the
     * call fails if neither exists.
     */
    @NonNull
    public static IComponent findCellComponent(ViewEvalContext context, String cellKey, Integer row) {
        IDLookup lookup = context.getForm().getIDLookup();

        ComponentMetaData metaData = lookup.getMetaData(cellKey);
        if (null == metaData) {
            throw new ViewException(ViewException.COMPONENT_NOT_EXISTS, new ErrorInfo(R.string.ComponentNotExists, cellKey));
        }
        ComponentMetaData tableMetaData = metaData.getParentMetaData();
        if (tableMetaData == null) {
            throw new RuntimeException(context.getAppContext().getResText(R.string.exc_fun_com_not_cell, metaData.getKey()));
        }
        String tableKey = tableMetaData.getKey();

        IListComponent table = findListComponent(context, tableKey);
        if (row == null) {
            row = context.getRowContextMap().get(table);
        }
        if (row == null) {
            throw new RuntimeException(context.getAppContext().getResText(R.string.exc_fun_no_current_row, cellKey));
        }

        IComponent cellComponent = table.getCellComponent(row, cellKey);

        if (null == cellComponent) {
            throw new ViewException(ViewException.COMPONENT_NOT_EXISTS, new ErrorInfo(R.string.ComponentNotExists, cellKey));
        }

        return cellComponent;
    }

    /**
     * 将控件转换为指定类型，类型不符时抛出异常
     */
    @NonNull
    public static <T extends IComponent> T castComponent(@NonNull IComponent component,
                                                         @NonNull Class<T> clazz, @NonNull String funName) {
        // isInstance accepts subclasses and implementers of clazz. funName appears only in the
        // error message, naming the script function that could not use this component.
        if (clazz.isInstance(component)) {
            return clazz.cast(component);
        }
        throw new RuntimeException(CoreException.context.getString(R.string.exc_fun_unsupport, component.getKey(), funName));
    }

    /**
     * Combines findComponent with castComponent. A key that resolves to a component of the wrong
     * type fails with the message for funName rather than with a ClassCastException.
     */
    public static <T extends IComponent> T findComponent(ViewEvalContext context, String key, @NonNull Class<T> clazz, String funName) {
        return castComponent(findComponent(context, key), clazz, funName);
    }
}
