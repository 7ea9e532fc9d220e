/*
 * Stores, for one source table, the pairs of field definition and reference field key that
 * MetaMapParas gathers. A later add for the same definition replaces the earlier reference key.
 */
package com.vellelia.yeslibrary.meta.datamap.calculate;

import java.util.HashMap;

public class RefFieldMap {
    private HashMap<String, String> keySet = new HashMap<String, String>();//字段定义到引用字段键的映射
    private String tableKey;

    public RefFieldMap(String tabKey) {
        this.tableKey = tabKey;
    }

    public HashMap<String, String> getKeySet() {
        return keySet;
    }

    public void setKeySet(HashMap<String, String> keySet) {
        this.keySet = keySet;
    }

    public void add(String fieldKey, String refKey) {
        this.keySet.put(fieldKey, refKey);
    }

    public String getTableKey() {
        return tableKey;
    }

    public void setTableKey(String tableKey) {
        this.tableKey = tableKey;
    }
}
