/*
 * Creates new documents and rows whose column values start from the metadata's defaults.
 * newDocument makes one empty table per meta table, in collection order, and calls newRow only for
 * head tables. newRow picks each column's starting value from its default string, its data type
 * and whether it is a system id field.
 */
package com.vellelia.yeslibrary.common.document;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableUtil;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.util.DBDataConvertor;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;

import java.util.ArrayList;
import java.util.List;

public class DocumentUtil {
  /**
   * Id and version columns that are never zero-filled, so they stay unset in a new row.
   */
  private static final List<String> systemFields = new ArrayList();

  public DocumentUtil() {
  }

  public static Document newDocument(MetaDataObject metaDataObject) throws Exception {
    Document document = new Document(metaDataObject, -1L);
    MetaTableCollection metaTables = metaDataObject.getTableCollection();

    for(int idx = 0; idx < metaTables.size(); ++idx) {
      MetaTable metaTable = metaTables.get(idx);
      DataTable data = DataTableUtil.newEmptyDataTable(metaTable);
      if (metaTable.isHead()) {
        newRow(metaTable, data);
      }

      document.add(metaTable.getKey(), data);
    }

    return document;
  }

  /**
   * Appends a row and returns the pointer from append. Values are set by column key only, so they
   * go to whichever row the table's cursor is on after append. Example: a numeric column with no
   * default gets 0 in its own type, while VERID stays unset.
   */
  public static int newRow(MetaTable metaTable, DataTable data) throws Exception {
    int pointer = data.append();

    for(MetaColumn metaColumn : metaTable) {
      String defaultValue = metaColumn.getDefaultValue();
      String columnKey = metaColumn.getKey();
      if (defaultValue != null) {
        if (defaultValue.isEmpty()) {
          // VARCHAR, TEXT and CLOB columns get an empty string, other numeric non-system columns get 0
          if (metaColumn.getDataType() != DataType.VARCHAR && metaColumn.getDataType() != DataType.TEXT && metaColumn.getDataType() != DataType.CLOB) {
            // An empty default on a column that is neither text nor numeric, or on a system field,
            // sets nothing.
            if (metaColumn.isNumeric() && !systemFields.contains(metaColumn.getKey())) {
              data.setObject(columnKey, TypeConvertor.toDataType(metaColumn.getDataType(), Integer.valueOf(0)));
            }
          } else {
            data.setObject(columnKey, "");
          }
        } else {
          // A non-empty default is converted to the column's data type.
          data.setObject(columnKey, DBDataConvertor.toConstValue(metaColumn.getDataType(), defaultValue));
        }
      } else if (metaColumn.isNumeric() && !systemFields.contains(metaColumn.getKey())) {
        data.setObject(columnKey, TypeConvertor.toDataType(metaColumn.getDataType(), Integer.valueOf(0)));
      }
    }

    return pointer;
  }

  static {
    systemFields.add("OID");
    systemFields.add("POID");
    systemFields.add("SOID");
    systemFields.add("DVERID");
    systemFields.add("VERID");
    systemFields.add("InstanceID");
  }
}
