/*
 * Holds a set of named DataTables together with id values (OID, POID, VERID, DVERID), a state
 * code, a document type, optional shadow tables and a map of extra values. Tables enter through
 * add or put. get(int) and iteration follow insertion order, while get(String), toJSON and
 * headTableToJSON go through the key map. toJSON and fromJSON form a JSON round trip whose keys
 * match DocumentJSONConstants, with extra values tagged by a type code. The attached
 * MetaDataObject drives column defaults, head-table filtering, id refresh and cloning.
 */
package com.vellelia.yeslibrary.common.document;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.ClassReflexUtil;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Document implements JSONSerializable, Iterable<DataTable> {
  /**
   * State codes held in state. setModified only moves NORMAL to MODIFIED, so a NEW document stays
   * NEW after edits.
   */
  public static final int NORMAL = 0;
  public static final int NEW = 1;
  public static final int MODIFIED = 2;
  public static final int DELETE = 3;
  private String objectKey = "";
  /**
   * -1 means no id yet; toJSON rewrites any value at or below zero to -1 and marks the document
   * NEW.
   */
  private Long OID = -1L;
  /**
   * Null means no parent id; toJSON then omits poid, and fromJSON restores null when the key is
   * absent.
   */
  private Long POID = null;
  private Integer VERID = 0;
  private Integer DVERID = 0;
  private int state = NORMAL;
  private int documentType = DocumentType.DATAOBJECT;
  /**
   * Tables in insertion order, used by get(int), iteration, batchUpdate, moveFirst, close and
   * deepClone.
   */
  private ArrayList<DataTable> tableList = new ArrayList();
  /**
   * The same tables by key, used by get(String) and by both JSON writers.
   */
  private StringHashMap<DataTable> dataTableMap = StringHashMap.newInstance();
  /**
   * Alternate tables by key. When withShadowTable is true, toJSON writes one of these in place of
   * the normal table with the same key. They are never placed in tableList.
   */
  private StringHashMap<DataTable> shadowTableMap = StringHashMap.newInstance();
  /**
   * Extra values; only String, Integer, Long and JSONSerializable values are written by toJSON.
   */
  private StringHashMap<Object> expandData = StringHashMap.newInstance();
  private MetaDataObject metaDataObject = null;
  private boolean withShadowTable = false;

  public Document(MetaDataObject metaDataObject, long oid) {
    this.metaDataObject = metaDataObject;
    if (null != metaDataObject) {
      this.objectKey = metaDataObject.getKey();
    }

    this.OID = oid;
  }

  public void clear() {
    this.tableList.clear();
    this.dataTableMap.clear();
    this.shadowTableMap.clear();
  }

  /**
   * Also stamps the key onto the table. A repeated key leaves the earlier table in tableList while
   * the map points to the new one; put replaces instead.
   */
  public void add(String key, DataTable data) {
    this.tableList.add(data);
    data.setKey(key);
    this.dataTableMap.put(key, data);
  }

  /**
   * A missing key removes nothing from either collection.
   */
  public void remove(String key) {
    DataTable data = this.dataTableMap.get(key);
    this.tableList.remove(data);
    this.dataTableMap.remove(key);
  }

  public DataTable get(String key) {
    return this.dataTableMap.get(key);
  }

  public void addShadowTable(String key, DataTable data) {
    this.shadowTableMap.put(key, data);
  }

  public DataTable getShadowTable(String key) {
    return this.shadowTableMap.get(key);
  }

  public void clearAllShadow() {
    this.shadowTableMap.clear();
  }

  /**
   * Replaces the table under key at the same list position, so index order is kept; an unknown key
   * appends as add does. When it replaces, it does not call setKey on the new table.
   */
  public void put(String key, DataTable data) {
    if (this.dataTableMap.containsKey(key)) {
      DataTable oldData = this.dataTableMap.get(key);

      for(int idx = 0; idx < this.tableList.size(); ++idx) {
        if (this.tableList.get(idx) == oldData) {
          this.tableList.set(idx, data);
          break;
        }
      }

      this.dataTableMap.put(key, data);
    } else {
      this.add(key, data);
    }

  }

  public int size() {
    return this.tableList.size();
  }

  public DataTable get(int index) {
    return this.tableList.get(index);
  }

  /**
   * Copies POID, VERID and DVERID from row 0 of data, for each of those columns that data has.
   * Nothing changes without metadata, for an OID of -1, for null data, or when first() reports no
   * row. The column values must be Long, Integer and Integer, or the cast fails.
   */
  public void reSetIDValue(DataTable data) {
    if (null != this.metaDataObject && this.OID != -1L && null != data && data.first()) {
      DataTableMetaData dm = data.getMetaData();
      if (dm.constains("POID")) {
        this.POID = (Long)data.getObject(0, "POID");
      }

      if (dm.constains("VERID")) {
        this.VERID = (Integer)data.getObject(0, "VERID");
      }

      if (dm.constains("DVERID")) {
        this.DVERID = (Integer)data.getObject(0, "DVERID");
      }
    }

  }

  /**
   * Refreshes the ids from the table keyed by the main meta table's key; if no such table exists,
   * null is passed and the ids stay as they are.
   */
  public void reSetIDValue() throws StructException {
    if (null != this.metaDataObject) {
      MetaTable mainTable = this.metaDataObject.getMainTable();
      DataTable data = this.get(mainTable.getKey());
      this.reSetIDValue(data);
    }

  }

  public int getVERID() {
    return this.VERID;
  }

  public void setVERID(int verid) {
    this.VERID = verid;
  }

  public int getDVERID() {
    return this.DVERID;
  }

  public void setDVERID(int dverid) {
    this.DVERID = dverid;
  }

  public void setOID(long oid) {
    this.OID = oid;
  }

  public long getOID() {
    return this.OID;
  }

  @Deprecated
  public void setObjectKey(String objectKey) {
    this.objectKey = objectKey;
  }

  @Deprecated
  public String getObjectKey() {
    return this.objectKey;
  }

  public void setPOID(Long poid) {
    this.POID = poid;
  }

  public Long getPOID() {
    return this.POID;
  }

  public boolean isNew() {
    return this.state == NEW;
  }

  public void setNew() {
    this.state = NEW;
  }

  public void setNormal() {
    this.state = NORMAL;
  }

  public void setModified() {
    if (this.state == NORMAL) {
      this.state = MODIFIED;
    }

  }

  public boolean isModified() {
    return this.state == MODIFIED;
  }

  public void setDelete() {
    this.state = DELETE;
  }

  public boolean isDelete() {
    return this.state == DELETE;
  }

  public int getState() {
    return this.state;
  }

  public int getDocumentType() {
    return this.documentType;
  }

  public void setDocumentType(int documentType) {
    this.documentType = documentType;
  }

  public Iterator<DataTable> iterator() {
    return this.tableList.iterator();
  }

  public StringHashMap<Object> getAllExpandData() {
    return this.expandData;
  }

  public void putExpandData(String key, Object val) {
    this.expandData.put(key, val);
  }

  public Object getExpandData(String key) {
    return this.expandData.get(key);
  }

  public void removeExpandData(String key) {
    this.expandData.remove(key);
  }

  public void setMetaDataObject(MetaDataObject metaDataObject) {
    this.metaDataObject = metaDataObject;
    if (null != metaDataObject) {
      this.objectKey = metaDataObject.getKey();
    }

  }

  public MetaDataObject getMetaDataObject() {
    return this.metaDataObject;
  }

  public boolean withShadow() {
    return this.withShadowTable;
  }

  public void setWithShadow(boolean withShadow) {
    this.withShadowTable = withShadow;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("<Document OID=\"");
    sb.append(this.OID);
    sb.append("\" POID=\"");
    sb.append(this.POID);
    sb.append("\" VERID=\"");
    sb.append(this.VERID);
    sb.append("\" DVERID=\"");
    sb.append(this.DVERID);
    sb.append("\" isNew=\"");
    sb.append(this.isNew());
    sb.append("\" documentType=\"");
    sb.append(DocumentType.toString(this.documentType));
    sb.append("\">\n");
    Iterator<DataTable> tableIterator = this.tableList.iterator();

    while(tableIterator.hasNext()) {
      DataTable data = tableIterator.next();
      data.appendString(sb, true);
    }

    return sb.append("</Document>\n").toString();
  }

  /**
   * Writes the header fields and only those tables whose meta table is in HEAD mode; returns null
   * when there is no metadata. Unlike toJSON, it writes no extra values, no mainTableKey, no
   * parentKey or tableMode per table and no shadow tables, and it leaves OID and state untouched.
   */
  public JSONObject headTableToJSON() throws Exception {
    if (null == this.metaDataObject) {
      return null;
    } else {
      JSONObject jo = new JSONObject();
      JSONHelper.writeToJSON(jo, "object_key", this.objectKey, "");
      JSONHelper.writeToJSON(jo, "oid", this.OID.longValue(), -1L);
      if (null != this.POID) {
        JSONHelper.writeToJSON(jo, "poid", this.POID.longValue(), -1L);
      }

      JSONHelper.writeToJSON(jo, "verid", this.VERID.intValue(), 0);
      JSONHelper.writeToJSON(jo, "dverid", this.DVERID.intValue(), 0);
      JSONHelper.writeToJSON(jo, "state", this.state, NORMAL);
      JSONHelper.writeToJSON(jo, "document_type", this.documentType, 1);
      JSONArray ja = new JSONArray();
      Iterator<Map.Entry<String, DataTable>> entryIterator = this.dataTableMap.entrySet().iterator();

      while(entryIterator.hasNext()) {
        Map.Entry<String, DataTable> entry = entryIterator.next();
        String tableKey = entry.getKey();
        // only head tables are written
        if (this.metaDataObject.getTable(tableKey) == null
            || this.metaDataObject.getTable(tableKey).getTableMode() != TableMode.HEAD) {
          continue;
        }

        JSONObject joTable = entry.getValue().toJSON();
        JSONHelper.writeToJSON(joTable, "key", tableKey, "");
        ja.put(joTable);
      }

      jo.put("table_list", ja);
      return jo;
    }
  }

  @Override
  public JSONObject toJSON() throws Exception {
    // Writing also changes this object: an OID of 0 is stored back as -1 and the state becomes
    // NEW.
    if (this.OID <= 0L) {
      this.OID = -1L;
      this.state = NEW;
    }

    JSONObject jo = new JSONObject();
    JSONHelper.writeToJSON(jo, "object_key", this.objectKey, "");
    JSONHelper.writeToJSON(jo, "oid", this.OID.longValue(), -1L);
    if (null != this.POID) {
      JSONHelper.writeToJSON(jo, "poid", this.POID.longValue(), -1L);
    }

    JSONHelper.writeToJSON(jo, "verid", this.VERID.intValue(), 0);
    JSONHelper.writeToJSON(jo, "dverid", this.DVERID.intValue(), 0);
    JSONHelper.writeToJSON(jo, "state", this.state, NORMAL);
    JSONHelper.writeToJSON(jo, "document_type", this.documentType, 1);
    if (this.metaDataObject != null) {
      jo.put("mainTableKey", this.metaDataObject.getMainTableKey());
    }

    JSONArray tableListJA = new JSONArray();
    Iterator<Map.Entry<String, DataTable>> tableEntryIterator = this.dataTableMap.entrySet().iterator();

    while(tableEntryIterator.hasNext()) {
      Map.Entry<String, DataTable> entry = tableEntryIterator.next();
      String tableKey = entry.getKey();
      DataTable data = entry.getValue();
      DataTable shadowData = this.shadowTableMap.get(tableKey);
      // The entry keeps the normal table's key, so a reader sees the shadow data under that key.
      if (this.withShadowTable && shadowData != null) {
        data = shadowData;
      }

      // Copies meta column defaults into the table being written, which changes that table's
      // column info as a side effect.
      this.setDefaultValue(tableKey, data);
      JSONObject joTable = data.toJSON();
      JSONHelper.writeToJSON(joTable, "key", tableKey, "");
      if (this.metaDataObject != null && this.metaDataObject.getTable(tableKey) != null) {
        joTable.put("parentKey", this.metaDataObject.getTable(tableKey).getParentKey());
        joTable.put("tableMode", this.metaDataObject.getTable(tableKey).getTableMode());
      }

      tableListJA.put(joTable);
    }

    jo.put("table_list", tableListJA);
    JSONObject edJO = new JSONObject();
    jo.put("expand_data", edJO);
    JSONObject edTypeJO = new JSONObject();
    jo.put("expand_data_type", edTypeJO);
    JSONObject edClassJO = new JSONObject();
    jo.put("expand_data_class", edClassJO);
    Iterator<Map.Entry<String, Object>> expandIterator = this.expandData.entrySet().iterator();

    while(true) {
      while(expandIterator.hasNext()) {
        Map.Entry<String, Object> entry = expandIterator.next();
        String key = entry.getKey();
        Object val = entry.getValue();
        // Type codes: 3 String, 1 Integer, 2 Long, 7 JSONSerializable with its class name in
        // expand_data_class; fromJSON reads the same codes, and a value of any other type is not
        // written.
        if (val instanceof String) {
          edTypeJO.put(key, 3);
          edJO.put(key, val);
        } else if (val instanceof Integer) {
          edTypeJO.put(key, 1);
          edJO.put(key, val);
        } else if (val instanceof Long) {
          edTypeJO.put(key, 2);
          edJO.put(key, val);
        } else if (val instanceof JSONSerializable) {
          edTypeJO.put(key, 7);
          edJO.put(key, ((JSONSerializable)val).toJSON());
          edClassJO.put(key, ClassReflexUtil.getClassNameByObject(val));
        }
      }

      jo.put("isDoc", true);
      return jo;
    }
  }

  /**
   * Pairs meta columns with data columns by position, not by key, and stops at the shorter of the
   * two. Example: meta columns [A, B default "x", C default "y"] against a two-column table set
   * "x" on column 1 and never reach C. Null or empty defaults are skipped.
   */
  private void setDefaultValue(String tabKey, DataTable datatable) {
    if (null != this.metaDataObject) {
      MetaTable metaTable = this.metaDataObject.getMetaTable(tabKey);
      if (null != metaTable) {
        Iterator<MetaColumn> iter = metaTable.iterator();
        int col = 0;
        int cnt = datatable.getMetaData().getColumnCount();

        while(iter.hasNext()) {
          MetaColumn metaCol = iter.next();
          if (col >= cnt) {
            break;
          }

          String defaultValue = metaCol.getDefaultValue();
          if (null != defaultValue && !defaultValue.isEmpty()) {
            datatable.getMetaData().getColumnInfo(col).setDefaultValue(defaultValue);
          }

          ++col;
        }

      }
    }
  }

  @Override
  public void fromJSON(JSONObject jo) throws Exception {
    // Reads the fields that toJSON writes. table_list must be present, because getJSONArray throws
    // otherwise. Tables are rebuilt from scratch in array order. Shadow tables and existing extra
    // values stay in place, and keys from the JSON overwrite matching extra values.
    this.objectKey = JSONHelper.readFromJSON(jo, "object_key", "");
    this.OID = JSONHelper.readFromJSON(jo, "oid", -1L);
    if (!jo.has("poid")) {
      this.POID = null;
    } else {
      this.POID = jo.getLong("poid");
    }

    this.VERID = JSONHelper.readFromJSON(jo, "verid", 0);
    this.DVERID = JSONHelper.readFromJSON(jo, "dverid", 0);
    this.state = JSONHelper.readFromJSON(jo, "state", NORMAL);
    this.documentType = JSONHelper.readFromJSON(jo, "document_type", 1);
    JSONArray tableListJA = jo.getJSONArray("table_list");
    this.tableList.clear();
    this.dataTableMap.clear();

    for(int i = 0; i < tableListJA.length(); ++i) {
      JSONObject joTable = tableListJA.getJSONObject(i);
      String tableKey = JSONHelper.readFromJSON(joTable, "key", "");
      DataTable table = new DataTable();
      table.fromJSON(joTable);
      this.tableList.add(table);
      this.dataTableMap.put(tableKey, table);
    }

    // When expand_data is present, expand_data_type and expand_data_class must be present too; a
    // type code not handled below leaves the entry out.
    if (!jo.isNull("expand_data")) {
      JSONObject edJO = jo.getJSONObject("expand_data");
      JSONObject edTypeJO = jo.getJSONObject("expand_data_type");
      JSONObject edClassJO = jo.getJSONObject("expand_data_class");
      Iterator iter = edJO.keys();

      while(iter.hasNext()) {
        String key = iter.next().toString();
        int eType = edTypeJO.getInt(key);
        JSONSerializable val;
        switch(eType) {
          case 1:
            this.expandData.put(key, edJO.getInt(key));
            break;
          case 2:
            this.expandData.put(key, edJO.getLong(key));
            break;
          case 3:
            this.expandData.put(key, edJO.getString(key));
            break;
          case 7:
            String className = edClassJO.getString(key);
            // Names that ClassReflexUtil does not know, or whose class is not JSONSerializable,
            // skip the entry.
            if (!isJSONSerializableClass(className)) {
              break;
            }

            val = (JSONSerializable)ClassReflexUtil.newInstanceForName(className);
            if (val != null) {
              val.fromJSON(edJO.getJSONObject(key));
              this.expandData.put(key, val);
            }
        }
      }
    }

  }

  private static boolean isJSONSerializableClass(String className) {
    // The names are the server's (ClassReflexUtil maps them), not classes of this app.
    return ClassReflexUtil.newInstanceForName(className) instanceof JSONSerializable;
  }

  /**
   * Runs batchUpdate on every table in list order, calling setShowDeleted(false) on each one
   * first.
   */
  public void batchUpdate() throws Exception {
    for(int i = 0; i < this.tableList.size(); ++i) {
      DataTable table = this.tableList.get(i);
      table.setShowDeleted(false);
      table.batchUpdate();
    }

  }

  /**
   * Calls first() on every table; the boolean results are ignored.
   */
  public void moveFirst() {
    for(int i = 0; i < this.tableList.size(); ++i) {
      DataTable table = this.tableList.get(i);
      table.first();
    }

  }

  /**
   * Copies the id values, state, type and extra values into a new document with the same metadata,
   * which must be non-null. Tables are paired by position: the i-th meta table's key goes to the
   * i-th entry of tableList, so the list must hold at least as many tables as the metadata, in the
   * same order. The tables and extra values are the same objects, not copies; add also rewrites
   * each shared table's key to the meta key. Shadow tables and withShadowTable are not carried
   * over.
   */
  public Document deepClone() {
    Document document = new Document(this.metaDataObject, this.OID);
    document.setObjectKey(this.objectKey);
    document.setPOID(this.POID);
    document.setVERID(this.VERID);
    document.setDVERID(this.DVERID);
    int i = 0;

    for(MetaTable metaTab : this.metaDataObject.getTableCollection()) {
      DataTable table = this.get(i);
      document.add(metaTab.getKey(), table);
      ++i;
    }

    document.state = this.state;
    document.setDocumentType(this.documentType);
    for(Map.Entry<String, Object> item : this.expandData.entrySet()) {
      document.putExpandData(item.getKey(), item.getValue());
    }

    return document;
  }

  /**
   * Closes every table in list order.
   */
  public void close() {
    Iterator<DataTable> tableIterator = this.tableList.iterator();

    while(tableIterator.hasNext()) {
      DataTable table = tableIterator.next();
      table.close();
    }

  }
}
