/*
 * Resolves a MetaTable by key through the form's data source, data object and table collection. It
 * also tells whether a component's bound column is access-controlled; a missing link anywhere
 * along that chain gives null or false.
 */
package com.vellelia.yeslibrary.ui.util;

import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataSource;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class PlatformTableUtil {

    /**
     * 绑定表存在且组件绑定了列时，返回该列是否受权限控制
     */
    public static boolean accessControl(MetaForm metaForm, MetaComponent metaComponent, String tableKey) {
        MetaTable metaTable = getBindingMetaTable(metaForm, tableKey);
        // Both a resolvable table and a data binding are needed; an unbound component, or a
        // binding without a column key, is never access-controlled.
        if (metaTable != null && metaComponent.hasDataBinding()) {
            String columnKey = metaComponent.getColumnKey();
            if (columnKey != null && !columnKey.isEmpty()) {
                return metaTable.get(columnKey).isAccessControl();
            }
            return false;
        } else {
            return false;
        }
    }

    public static MetaTable getBindingMetaTable(MetaForm form, String tableKey) {
        MetaTableCollection metaTableCollection = null;
        MetaDataSource dataSource = form.getDataSource();
        if (dataSource != null) {
            MetaDataObject dataObject = dataSource.getDataObject();
            if (dataObject != null) {
                metaTableCollection = dataObject.getTableCollection();
            }
        }

        // A null or empty table key, or a form without a data source or data object, yields null.
        return (tableKey != null && !tableKey.isEmpty() && metaTableCollection != null) ? metaTableCollection.get(tableKey) : null;
    }

}
