/*
 * Keeps a parent list form in step with a detail form, and checks per-field access-control flags.
 * reloadWithForm queues a LoadOpt on the detail form, plus one on the parent for workitem views.
 * It reads VERID from the first main-table row before and after queuing, and calls updateView when
 * the value grew. updateView finds the parent's list component bound to the same data object's
 * main table, or its first list, and hands off to updateListView. updateListView finds the parent
 * row by OID, inserting one if none matches, then deletes that row or copies the detail values
 * into it. checkAccessControl reads the low bit of a "<column>_CF" value.
 */
package com.vellelia.yeslibrary.ui.util;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.datatable.struct.RowState;
import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RowInfo;
import com.vellelia.yeslibrary.ui.form.opt.internal.LoadOpt;
import com.vellelia.yeslibrary.ui.model.base.IDLookup;
import com.vellelia.yeslibrary.ui.task.event.UIProcessUtil;

public class FormUtil {

    /**
     * The LoadWorkitemInfo flag is only overwritten with true when some value is already stored;
     * an absent flag stays absent.
     */
    public static void reloadWithForm(IForm detailForm) throws Exception {
        if (detailForm.getSysExpandValue("LoadWorkitemInfo") != null) {
            detailForm.setSysExpandValue("LoadWorkitemInfo", true);
        }

        // For workitem views the parent is queued for reload too, but only when the parent exists
        // and is a View form; otherwise the whole method returns before the detail form is
        // reloaded.
        if (detailForm.getSysExpandValue("WorkitemView") == "WorkitemView") {
            IForm pForm = detailForm.getParentForm();
            if (pForm == null) {
                return;
            }
            if (pForm.getMetaForm().getFormType() != FormType.View) {
                return;
            }
            ChainTask operation = new LoadOpt(pForm).doOpt();
            pForm.getChainQueue().push(operation);
        }

        //进行服务端刷新，依据verid是否变化再进行表单刷新动作
        Document detailDocument = detailForm.getDocument();
        // A VERID comparison is only possible when the document exists, its main table has a row
        // and that row's VERID is not negative; in any other case hasVerID is false and no list
        // update follows.
        int oldVerID = -1;
        boolean hasVerID = true;
        if (detailDocument != null) {
            MetaDataObject dataObject = detailForm.getMetaForm().getDataSource().getDataObject();
            DataTable mainTable = detailDocument.get(dataObject.getMainTableKey());
            if (mainTable != null && mainTable.size() > 0) {
                oldVerID = mainTable.getInt(0, "VERID");
                if (oldVerID < 0) {
                    hasVerID = false;
                }
            } else {
                hasVerID = false;
            }
        } else {
            hasVerID = false;
        }
        // The detail reload is queued whether or not a VERID was found.
        ChainTask operation = new LoadOpt(detailForm).doOpt();
        detailForm.getChainQueue().push(operation);

        if (!hasVerID) {
            return;
        }
        int vid = oldVerID;
        detailDocument = detailForm.getDocument();
        if (detailDocument != null) {
            MetaDataObject dataObject = detailForm.getMetaForm().getDataSource().getDataObject();
            DataTable mainTable = detailDocument.get(dataObject.getMainTableKey());
            if (mainTable != null && mainTable.size() > 0) {
                int newVid = mainTable.getInt(0, "VERID");
                // Only a strictly larger version refreshes the list: old 3 and new 4 calls
                // updateView, while 3 and 3 does nothing. Index -1 is passed as the insert
                // position.
                if (newVid > vid) {
                    updateView(detailForm, -1);
                }
            }
        }
    }


    /**
     * Copies the form's document into the matching row of the parent list. Nothing happens for
     * workitem views, for parents that are not View forms, or when the data object key differs from
     * the parent's.
     */
    public static final void updateView(IForm form, int index) throws Exception {
        if (form.getSysExpandValue("WorkitemView") == "WorkitemView") {
            return;
        }
        IForm pForm = form.getParentForm();
        if (pForm == null) {
            return;
        }
        if (pForm.getMetaForm().getFormType() != FormType.View) {
            return;
        }
        MetaDataObject pDataObject = pForm.getMetaForm().getDataSource().getDataObject();
        IDLookup dLookup = pForm.getIDLookup();
        IListComponent list = null;
        MetaDataObject dObject = form.getMetaForm().getDataSource().getDataObject();
        // Both forms must use the same data object key, because the detail document's OID and
        // columns are matched against the parent's tables.
        if (!dObject.getKey().equals(pDataObject.getKey())) {
            return;
        }
        String tableKey = pDataObject.getMainTableKey();
        // With no main table key, the first list component of the parent is used instead.
        if (!TextUtils.isEmpty(tableKey)) {
            ComponentMetaData iListComponent = dLookup.getListComponentByTableKey(tableKey);
            IComponent component = dLookup.getHeadComponent(iListComponent.getKey());
            if (component instanceof IListComponent) {
                list = (IListComponent) component;
            }
        } else {
            ComponentMetaData iListComponent = dLookup.getListComponentAt(0);
            IComponent component = dLookup.getHeadComponent(iListComponent.getKey());
            if (component instanceof IListComponent) {
                list = (IListComponent) component;
            }
        }

        // list may still be null here if the found component is not a list; updateListView then
        // returns at once.
        updateListView(form, list, index);
    }

    /**
     * list里所绑定的表必须要单据里面有，同时最好所有表binding到同一主从表的结构下
     */
    private static void updateListView(IForm form, IListComponent list, int index) {
        if (list == null) {
            return;
        }
        IForm pForm = form.getParentForm();
        Document pDocument = pForm.getDocument();
        Document dDocument = form.getDocument();
        MetaDataObject pDataObject = pForm.getMetaForm().getDataSource().getDataObject();

        DataTable table = list.getDataTable();
        if (table == null) {
            return;
        }
        String tableKey = table.getKey();
        MetaTable metaTable = pDataObject.getMetaTable(tableKey);
        // Rows are matched through the table's OID column, so a table without one cannot be
        // synced.
        MetaColumn column = metaTable.getOIDColumn();
        if (column == null) {
            return;
        }

        boolean has = false;
        long oid = dDocument.getOID();
        // The scan runs on the parent document's own table for this key, not on the list's table
        // object, and only decides whether the OID exists at all.
        table = pDocument.get(tableKey);
        DataTableMetaData metaData = table.getMetaData();
        table.beforeFirst();
        String colKey = column.getKey();
        int id = metaData.findColumnIndexByKey(colKey);
        while (table.next()) {
            Long v = (Long) table.getObject(id);
            if (v != null && v.equals(oid)) {
                has = true;
                break;
            }
        }

        int rowPos = -1;
        if (has) {
            // Each list row's bookmark is applied to the table to map the OID to a list position.
            // After a match the table stays positioned on that row, ready for the value copy
            // below.
            for (int i = 0; i < list.size(); i++) {
                table.setBookmark(list.getRowInfo(i).getBookmark());
                Long v = (Long) table.getObject(id);
                if (v.longValue() == oid) {
                    rowPos = i;
                    break;
                }
            }
        } else {
            // An unmatched OID gets a new list row at the given index.
            rowPos = list.insertRow(index);
        }

        // -1 means the OID was in the table but no list row pointed at it.
        if (rowPos == -1) {
            return;
        }

        // In the Delete operation state the row is deleted from the list; any other state copies values
        // into it.
        if (form.getOperationState() == OperationState.Delete) {
            list.deleteRow(rowPos);

            UIProcessUtil.listDeleteRow(list);
        } else {
            MetaDataObject dObjet = dDocument.getMetaDataObject();
            DataTable dTable = dDocument.get(dObjet.getMainTableNotNull().getKey());
            DataTableMetaData dMetaData = dTable.getMetaData();
            // Each detail main-table column is written into the parent table's current row, but
            // only if the parent table has a column with the same key. first() is called per
            // column, so an empty detail table copies nothing.
            for (int i = 0; i < dMetaData.getColumnCount(); i++) {
                String dColKey = dMetaData.getColumnInfo(i).getColumnKey();
                if (dTable.first() && metaData.constains(dColKey)) {
                    table.setObject(dColKey, dTable.getObject(dColKey));
                }
            }
            // After the copy the row state is set to NORMAL.
            table.setState(RowState.NORMAL);

            UIProcessUtil.listInsertRow(list, rowPos);
        }
        list.refreshImpl();
    }

    /**
     * 权限控制
     */
    public static boolean checkAccessControl(IForm form, IComponent component) {
        // Returns false only when the bound column is access-controlled and the low bit of its
        // "_CF" value is set; for example _CF 3 gives 3 & 1 = 1 and so false, while _CF 2 gives
        // true. A header field reads the first row; a list cell reads the row at its bookmark.
        MetaComponent metaComponent = component.getMetaComp();
        IListComponent listComponent = component.getParent();
        if (listComponent == null) {
            String tableKey = metaComponent.getTableKey();
            if (PlatformTableUtil.accessControl(form.getMetaForm(), metaComponent, tableKey)) {
                DataTable dataTable = form.getDocument().get(tableKey);
                if (dataTable == null || !dataTable.first()) {
                    return true;
                }
                int ret = dataTable.getInt(metaComponent.getColumnKey() + "_CF");
                return (ret & 0x1) == 0;
            } else {
                return true;
            }
        } else {
            // A null row index becomes -1 before the row info is looked up.
            int rowIndex = component.getRowIndex() == null ? -1 : component.getRowIndex();
            IListComponent tableComponent = component.getParent();
            String tableKey = tableComponent.getMetaComp().getTableKey();
            if (PlatformTableUtil.accessControl(form.getMetaForm(), metaComponent, tableKey)) {
                DataTable dataTable = form.getDocument().get(tableKey);
                RowInfo rowInfo = (RowInfo) tableComponent.getRowInfo(rowIndex);
                // 数据表为空或行没有书签时不做控制
                if (dataTable == null || rowInfo.getBookmark() < 0) {
                    return true;
                }
                dataTable.setBookmark(rowInfo.getBookmark());
                int ret = dataTable.getInt(metaComponent.getColumnKey()
                        + "_CF");
                return (ret & 0x1) == 0;
            } else {
                return true;
            }
        }
    }

}
